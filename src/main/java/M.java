/*
 * Plays a small side-scrolling runner game on a 240x320 area. run() calls R(), which in sequence
 * shows a random-dot intro, a menu, a location picker and then the game loop, all on that one
 * thread. The loops draw through the static Graphics G and push each frame with T.repaint() and
 * T.serviceRepaints(), while paint only copies image I. The loops share static ints whose meaning
 * changes by phase (x, y and addvar above all), and they read and clear KC so that each key press
 * acts once.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class M extends Canvas implements Runnable
{
  public static Random RNG;
  /**
   * R first sets these to 1x1 placeholders and loads three menu images into img1 to img3.
   * loadsprites then replaces most of them with the game sprites.
   */
  public static Image
    I,
    img1,
    img2,
    img3,
    fall,
    roll1,
    roll2,
    rise,
    block,
    night;
  public static M T;
  public static Graphics G;
  public static Image img5;
  // state: hero state (0 running, 1 rising, 2 falling, 3 and 4 rolling, 6 crashed)
  // frame: frame counter of the roll
  public static int
    bg1,
    bg2,
    frame,
    jump,
    state,
    ox,
    oy,
    score,
    level,
    y,
    KC,
    KP,
    x,
    addvar,
    IC[];
  
  /**
   * KC is consumed by the loops in R. KP keeps the code until the key is released.
   */
  public void keyPressed(int key)
  {
    KC = key;
    KP = key;
  }

  public void keyReleased(int key){ 
    KP = 0;
   }

  public void paint(Graphics g)
  {
    g.drawImage(I, 0, 0, 0x14);
  }

  public void run()
  {
    try
    {
      M.R();
    }
    catch (Exception e) { }
  }

  /**
   * Must run after the menus, because it replaces img1 to img3, which the menu and picker loops
   * draw.
   */
  public static void loadsprites()
    throws Exception
  {
    img1=Image.createImage("/logos3.png");
    img2=Image.createImage("/an1.png");
    img3=Image.createImage("/an2.png");
    fall=Image.createImage("/a33.png");
    roll1=Image.createImage("/an3.png");
    roll2=Image.createImage("/an4.png");
    rise=Image.createImage("/an5.png");
    block=Image.createImage("/ob.png");
    night=Image.createImage("/logos4.png");
  }

  public static void cls()
    throws Exception
  {
    G.setColor(255, 255, 255);
    G.fillRect(0, 0, 240, 320);
  }

  /**
   * Resets every static field before anything else. The game loop ends when obstacle speed y
   * reaches 500.
   */
  public static void R()
    throws Exception
  {
    RNG = new Random();
    IC=new int[25];
    KC=0;
    KP=0;
    x=0;
    y=0;
    addvar = 0;
    bg1 = 0;
    bg2 = 0;
    jump = 0;
    frame = 0;
    state = 0;
	ox = 0;
    oy=0;
    score = 0;
    level=0;
    img1 = Image.createImage(1, 1);
    img2 = Image.createImage(1, 1);
    img3 = Image.createImage(1, 1);
    fall = Image.createImage(1, 1);
    img5 = Image.createImage(1, 1);
    roll1=Image.createImage(1, 1);
    roll2=Image.createImage(1, 1);
    rise=Image.createImage(1, 1);
    block=Image.createImage(1, 1);
    night=Image.createImage(1, 1);
    G.setColor(0, 0, 0);
    G.fillRect(0, 0, 240, 320);
    img1=Image.createImage("/free.png");
    img2=Image.createImage("/logos2.png");
    img3=Image.createImage("/stre.png");
    // random white dots; the title appears on the last pass
    while(addvar<150){
       Thread.sleep(10);
       // Masking clears the sign bit, so the modulo gives x in 1..239 and y in 1..319.
       x=(RNG.nextInt()&Integer.MAX_VALUE)%239+1;
       y=(RNG.nextInt()&Integer.MAX_VALUE)%319+1; 
       G.setColor(255,255,255);
       G.fillRect(x,y,1,1);
       addvar++; 
       if(addvar >= 150)
       {
           G.setColor(255,0,0);
           G.drawString("Acme Game Lab", 70, 100, 0x14);
           G.drawString("Presents", 90, 130, 0x14);
       }
        T.repaint();
       T.serviceRepaints();
   }
    // addvar slides img1 in from the left, then holds the menu screen (1 about, 2 password)
    addvar=-150;
    y=100;
    Thread.sleep(1000);
    // Each pass draws img2, then the menu and cursor, then img1 at x=addvar on top. addvar climbs
    // by 5 from -150 to 10, and keys only act once it passes 8.
    do
    {
        G.drawImage(img2,0,0,20);
        if(addvar <= 8){ addvar+=5;}
        else{
          G.setColor(0,0,0); 
          G.drawString("Играть", 100, 100, 0x14);
          G.drawString("Об игре", 100, 130, 0x14);
          G.setColor(255,0,0);
          G.drawString("Enter secret password", 100, 160, 0x14);
          G.setColor(0,0,0);
          G.drawString("Выход", 100, 190, 0x14);
          G.drawImage(img3,50,y,0x14);
          // A code of 0 means no press since the last read, and it is never passed to
          // getGameAction. Cursor rows are 100 play, 130 about, 160 password and 190 exit.
          x = KC;
          KC = 0;
          if((x !=0?T.getGameAction(x):x) ==UP)y-=30;
          if((x !=0?T.getGameAction(x):x)==DOWN)y+=30;
          if(y<=100)y=100;
          else if(y>=190)y=190;
          if(((x !=0?T.getGameAction(x):x)==FIRE)&(y==130))addvar=1;
          if(((x !=0?T.getGameAction(x):x)==FIRE)&(y==100))break;
          if(((x !=0?T.getGameAction(x):x)==FIRE)&(y==190)){
            FW.fw.destroyApp(true);
            Thread.currentThread().join();
            Thread.sleep(1000);
            }
          if(((x !=0?T.getGameAction(x):x)==FIRE)&(y==160))addvar=2;   
        }   
        G.drawImage(img1,addvar,0,20);
       
       // LEFT leaves this loop with addvar still at 1, so img1 slides through 6 and 11 before the
       // menu returns.
       while(addvar==1){
             G.setColor(0,0,0);
             G.fillRect(10,90,230,150);
             x=KC;
             KC=0;
             if((x!=0?T.getGameAction(x):x)==LEFT)break;
             G.setColor(255,255,255); 
             G.drawString("FreeRunner 2012(c)", 75, 100, 0x14);
             G.drawString("Development and graphics By", 50, 130, 0x14);
             G.drawString("<======= Back",30,200,0x14);
             G.setColor(255,0,0);
             G.drawString("Acme Game Lab", 75, 150, 0x14);
          T.repaint();
        T.serviceRepaints();
       }        
       // LEFT sets addvar to 0, so the slide runs 5 then 10 before the menu reappears.
       while(addvar==2){
            G.setColor(0,0,0);
            G.fillRect(10,90,230,150);
            G.setColor(255,255,255); 
            G.drawString("Please enter password:", 50, 100, 0x14);
            G.setColor(255,0,0);
            G.fillRect(80,120,100,30);
            G.setColor(255,255,255); 
            G.drawString("<==== Back", 50, 150, 0x14);
            x=KC;
            KC=0;
            if((x!=0?T.getGameAction(x):x) == LEFT)addvar=0; 
          T.repaint();
        T.serviceRepaints();
       }
    T.repaint();
    T.serviceRepaints();
    }while(1==1);
    y=180;
    while(1==1){
        x=KC;
        KC=0;      
       G.setColor(0,0,0);
       G.fillRect(10,100,230,150);
       // FIRE is tested before the move, so it selects the row highlighted on the previous pass:
       // 180 gives night (level 2) and 210 gives town (level 1).
       if(((x !=0?T.getGameAction(x):x)==FIRE)&(y==180)){ level=2; break; }
       if(((x !=0?T.getGameAction(x):x)==FIRE)&(y==210)){ level=1; break; }
       G.setColor(255,255,255);
       G.fillRect(20,y,100,20);
       if((x!=0?T.getGameAction(x):x)==DOWN)y+=30;
       if((x!=0?T.getGameAction(x):x)==UP)y-=30;
       if(y>=210)y=210;
       if(y<=180)y=180;
       G.setColor(255,0,0);
       G.drawString("Выберите локацию", 50, 160, 0x14);
       G.drawString("Night", 50, 180, 0x14);
       G.drawString("Town", 50, 210, 0x14);
     T.repaint();
     T.serviceRepaints();
    }
    loadsprites();
    /* Инициализация позиции изображений*/
    ox=-30;
    // ox=-30 makes the first game pass spawn an obstacle. From here y is the obstacle speed and
    // jump is the hero's top edge, 185 on the ground.
    bg1=240;
    bg2=240;
    x=0;
    y=12;
    score=0;
    jump=185;
    state=0;
    frame=0;
    // The background slides in 3 px per pass. After 80 passes bg1 is 0 and bg2 is still 240, so
    // the two copies sit side by side.
    while(level==1){
        G.drawImage(img1,bg1,0,20);
        bg1-=3;
        if(bg1<=0)break;// check the background X1
        T.repaint();
        T.serviceRepaints();
    }// draw background day
    while(level==2){
        G.drawImage(night,bg1,0, 0x14);
        bg1-=3;
        if(bg1<=0)break;
        T.repaint();
        T.serviceRepaints();
    }// draw background nite
    
    do{
        G.drawImage(img1,bg1,0, 0x14);//первое изображение
        G.drawImage(img1,bg2,0, 0x14);//второе изображение
        bg1-=2; //to scroll the X1;
        bg2-=2; //to scroll the X2;
        // The copies stay 240 apart, so only one can reach -240 on a pass and the else-if never
        // skips a reset.
        if(bg1<=-240)bg1=240;   // check the background X1
        else if(bg2<=-240)bg2=240;// check the background X2
        // Night is drawn over the day copies and shifts both offsets a further 2, so it scrolls 4
        // px per pass.
        if(level==2){
            G.drawImage(night,bg1,0, 0x14);//draw the bg night
            G.drawImage(night,bg2,0, 0x14);
            bg1-=2;
            bg2-=2;
            if(bg1<=-240)bg1=240;
            else if(bg2<=-240)bg2=240;
        }
        addvar=KC;
        KC=0;
        // two-frame run animation while the hero is on the ground
        if((state!=2)&(state!=1)&(state!=3)&(state!=4)){
            // x cycles 1, 2, 1, 2, alternating img2 and img3. On the very first pass x is 0, so
            // nothing is drawn.
            if((x)==1){G.drawImage(img2,10,jump, 0x14);}
            if((x)==2){G.drawImage(img3,10,jump,0x14);x=0;}
            x++;
        }
        if(((addvar !=0?T.getGameAction(addvar):addvar)==UP)&(state==0))state=1;
         // From 185 the hero rises 13 per pass and reaches 94 after seven passes. It then falls
         // back to exactly 185, where the check on the next pass restores state 0.
         if(jump<=100)state=2;
          if(jump>=185&(state==2))state = 0;
         if(state==2){jump+=13;G.drawImage(fall,10,jump, 0x14);}
         if(state==1){jump-=13;G.drawImage(rise,10,jump, 0x14);}
         // The roll moves the hero down to 220. roll1 shows for frames 1 to 7 and roll2 for frames
         // 8 to 10, then height 185 returns.
         if(((addvar !=0?T.getGameAction(addvar):addvar)==DOWN)&(state==0)){state=3;jump=220;}
          if(state==3){frame++;G.drawImage(roll1,10,jump, 0x14);}
           if(frame>=7)state=4;
           if(state==4){frame++;G.drawImage(roll2,10,jump, 0x14);}
            if(frame>=10){state=0;frame=0;jump=185;}
          // y is the obstacle speed here
          if(ox>-30){G.drawImage(block,ox,oy,0x14);ox-=y;}
          else {
                // oy from 0 to 10 picks the row: 6 to 10 give the low row 220, and 0 to 5 give the
                // high row 180.
                RNG = new Random();
                oy=(RNG.nextInt()&Integer.MAX_VALUE)%11;
                ox = 300;
                if(oy>=6)oy=220;
                else oy=180;
                if(oy<=50)ox=-20;
            }
          // A crash needs only ox at or below 80 while jump is exactly 185; oy is not compared.
          // Only a roll or being airborne avoids it.
          if(ox<=80&jump==185){ state=6;
                while(state==6){
                    // y holds a key code here. Continuing with LEFT restores the speed to 12 and
                    // moves the obstacle back to x=300.
                    y=KC;
                    KC=0;
                    G.setColor(255,0,0);
                    G.fillRect(10,100,230,150);
                    G.setColor(255,255,255);
                    G.drawString("Ты набрал баллов: "+score, 50, 160, 20);
                    G.drawString("Выход", 200, 230, 20);
                    G.drawString("Продолжить", 12, 230, 20);  
                    if((y!=0?T.getGameAction(y):y)==LEFT){
                        score=0;
                        ox=300;
                        y=12;
                        state=0;
                        break;}
                    if((y!=0?T.getGameAction(y):y)==RIGHT){
                        FW.fw.destroyApp(true);
                        Thread.currentThread().join();
                        Thread.sleep(1000);
                    }
                    T.repaint();
                    T.serviceRepaints();
                }}
          if(state!=6){score++;
            G.setColor(0xFF0000);
            G.drawString("Баллы: "+score,10,20,0x14);}
          // Each multiple of 100 adds 1 to the speed. Without a crash the speed goes from 12 to
          // 500 at score 48800, and that ends the loop.
          if(score%100==0)y++;

          Thread.sleep(50);
         T.repaint();
         T.serviceRepaints(); 
    }// end of the updates
    while(y<500);
    FW.fw.destroyApp(true);
  }
}
