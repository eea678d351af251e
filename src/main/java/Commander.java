/*
 * MIDlet entry point: startApp builds one MyCanvas, shows it and runs it on its own thread, and
 * destroyApp blanks the display and drops the canvas.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Commander extends MIDlet
{

    static Commander instance;
    static MyCanvas canvas;
    
    public Commander()
    {   
        instance = this;
    }

    public void startApp()
    {
        // startApp runs again after a pause, so this check keeps one canvas and one thread.
        if (canvas == null)
        {
            canvas = new MyCanvas();
            Display.getDisplay(this).setCurrent(canvas);
            new Thread(canvas).start();
        }        
    }

    public void pauseApp()
    {
        notifyPaused();
    }

    public void destroyApp(boolean unconditional)
    {
        Display.getDisplay(this).setCurrent(null);
        this.notifyDestroyed();
        canvas = null;
    }
}
