/*
 * Plays sound requests on a low-priority background thread. The constructor loads one realized
 * Player per soundName entry and starts the thread; the soundN methods append an id to a queue and
 * wake it; run takes ids in order and plays them. The queue is guarded by this object's lock. If
 * loading fails, soundOn goes false and requests are not queued.
 */
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public class MySound implements Runnable 
{	
	public static final String soundName[] =   {"/sound/menu.mid"}; 
	
	/**
	 * With the single name here only id 0 can play; PlaySound ignores higher ids.
	 */
	public Player playerArr[] = new Player[soundName.length];
	private int prevPlayerNo;
	private MyCanvas canvas;
	private Vector soundVector ;
	private boolean flag;
	/**
	 * Static timing window shared by all instances: until start plus duration has passed, new
	 * requests are skipped.
	 */
	static long soundDuration = 0,soundStartTime = 0;
	
	MySound(MyCanvas canvas)
	{
		this.canvas = canvas;
		soundVector = new Vector(11);
		loadSounds();
	}
    
    public void loadSounds()
    {
        // load sound 
        try
        {	
            for(int i = 0; i <playerArr.length; i++)
            {
                InputStream is = getClass().getResourceAsStream(soundName[i]);    
                Player player = Manager.createPlayer(is, (i == 0) ?"audio/midi" :"audio/midi");
                player.setLoopCount(1);
                player.realize();
                playerArr[i] = player;
            }
            prevPlayerNo = -1;
            flag = true;
            MyCanvas.soundOn = true;
            Thread thread = new Thread(this);
            thread.setPriority(Thread.MIN_PRIORITY); 
            thread.start();
        }
        catch(Exception ex)
        {
            MyCanvas.soundOn = false;
            for(int i = 0; i <playerArr.length; i++)
                playerArr[i] = null;
            prevPlayerNo = -1;
        }
    }
    
    public synchronized void sound0()
    {        
      
        if(MyCanvas.soundOn)
        {
            // The id is boxed for the Vector; notify wakes run if it waits on an empty queue.
            soundVector.addElement(new Integer(0));
            notify();
        }
       
    }
    
    public synchronized void sound1()
    {
        if(MyCanvas.soundOn)
        {
            soundVector.addElement(new Integer(1));
            notify();
        }
  
    }
    
    public synchronized void sound2()
    {
        if(MyCanvas.soundOn)
        {
            soundVector.addElement(new Integer(2));
            notify();
        }
    }
    
    public synchronized void sound3()
    {
        if(MyCanvas.soundOn)
        {
            soundVector.addElement(new Integer(3));
            notify();
        }
    }
    
    public synchronized void sound4()
    {
        if(MyCanvas.soundOn)
        {
            soundVector.addElement(new Integer(4));
            notify();
        }
    }
    
    public synchronized void sound5()
    {
        if(MyCanvas.soundOn)
        {
            soundVector.addElement(new Integer(5));
            notify();
        }
    }
    
    public synchronized void sound6()
    {
        if(MyCanvas.soundOn)
        {
            soundVector.addElement(new Integer(6));
            notify();
        }
    }

    private void PlaySound(int soundNo)
    {  	
    	// A request that arrives inside the window is discarded, not delayed.
    	if(System.currentTimeMillis()<(soundStartTime + soundDuration))
    		return;
    	if(soundNo < playerArr.length && playerArr[soundNo] != null)
        {
            try
            {
                if(prevPlayerNo != -1)
                    playerArr[prevPlayerNo].stop();
                try{ (playerArr[soundNo]).setMediaTime(0); }catch(Exception e){ }
                // getDuration is in microseconds, so dividing by 1000 gives milliseconds; an
                // unknown duration (-1) becomes 0 and blocks nothing.
                soundDuration = (playerArr[soundNo]).getDuration()/1000;
                soundStartTime = System.currentTimeMillis();
                
                // Id 0 loops without end, but its window covers one pass, so later requests are
                // accepted after that.
                if(soundNo == 0){
                	(playerArr[soundNo]).setLoopCount(-1);
                }
                playerArr[soundNo].start();
                prevPlayerNo = soundNo;
            }
            catch(Exception ex)
            {
            }
        }        
    }
    
    public void run() 
    {
    	Integer soundId = null;
        while(true)
        {                
            synchronized(this)
            {			  
                try
                {
                    // Sleeps until a request arrives or stopSound clears flag; after stopSound the
                    // thread returns.
                    while(flag && soundVector.isEmpty()) 
                        wait();
                    
                    if(!flag)
                       return;
                    
                    soundId = (Integer)soundVector.firstElement();
                    soundVector.removeElementAt(0);                    
                }
                catch (InterruptedException ie) 
                {
                }
            }
            
            // Checked after one id is taken: if more than three still wait, the backlog and any
            // playing sound are dropped, and only the taken id plays. For example, with five
            // queued, four remain after the take, so those four are cleared.
            if(soundVector.size()>3)
            	clearSounds();
            PlaySound(soundId.intValue());
        }
    }
    
    /**
     * Ends the player thread and empties the queue; index is not used, and players that are
     * playing are not stopped here.
     */
    public synchronized void stopSound(int index)
    {
        if (soundVector != null)
           soundVector.removeAllElements();
        flag = false;      
	notify();
    }
    
    public synchronized void stopSound1(int index)
    {
        try
        {
        	
            // Only the given player stops; the queue and thread are left running.
            if(playerArr[index] != null && playerArr[index].getState() == Player.STARTED)
                playerArr[index].stop();
        }
        catch(MediaException ex)
        {
            ex.printStackTrace();
        }
    }
    
    /**
     * Returns null when the resource cannot be opened or realized.
     */
    private Player CreatePlayer(String resourceName, String contentType)
    {
      	
        Player player = null;
        try
        {
            InputStream is = getClass().getResourceAsStream(resourceName);
            player = Manager.createPlayer(is, contentType);
            player.setLoopCount(1);
            player.realize();
        }
        catch (Exception e)
        {
        }
        return player;
    }
    
    public synchronized void clearSounds()
	{
	  try{
		// Zeroing the window lets the next request play at once.
		soundStartTime = 0;
		soundDuration = 0;
	    for(int i=0;i<playerArr.length;i++){
	          if(playerArr[i].getState()==Player.STARTED){
	              playerArr[i].stop();
	          }
	    }
	    soundVector.removeAllElements();
	    notify();       
	 }catch(Exception ex){ex.printStackTrace();}
	}
}
