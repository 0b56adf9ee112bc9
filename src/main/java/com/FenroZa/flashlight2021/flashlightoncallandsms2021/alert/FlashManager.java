/*
 * Blinks the camera flash as a torch on a background thread, shared through one static instance.
 * Callers set the timings through getInstance and then pass that instance to a new Thread. run()
 * opens the camera, alternates turnOnFlash and turnOffFlash with sleeps of time_on and time_off,
 * and then releases the camera. stop() raises isStopping, which the loop checks each cycle. worker
 * and cameraLock let a new run start right after stop(): the new thread takes over as worker, the
 * old loop exits because it is no longer the worker, and the new thread waits for the lock before
 * opening the camera.
 */
package com.FenroZa.flashlight2021.flashlightoncallandsms2021.alert;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.os.SystemClock;

import java.io.IOException;
import java.util.concurrent.locks.ReentrantLock;

public class FlashManager implements Runnable {
	public static FlashManager instance = null;
    private Camera camera = null;
    /**
     * Starts true so the first run() passes its guard. It is volatile because the dialogs call
     * stop() from their listeners while run() reads the flag on its own thread.
     */
    private volatile boolean isStopping = true;
    private boolean hasFlash;
    /**
     * Tracks whether torch mode is set, so a repeated on or off call returns without touching the
     * camera.
     */
    private boolean torchOn = false;
    private boolean isFlashOn;
    private Camera.Parameters parameters;
	private boolean normalMode = false;
    /**
     * Incremented by increaseCountNormalMode and reset to zero by stop().
     */
    private int count = 0;
	public volatile boolean done = true;
	// Held while a worker has the camera; worker is the thread that last passed run()'s guard.
	private final ReentrantLock cameraLock = new ReentrantLock();
	private volatile Thread worker;
	
	private int time_on = 200;
	private int time_off = 200;
	/**
	 * 0 means blink until stopped; a positive value is the number of on/off cycles.
	 */
	private int repeat = 0;

	public int getTime_on() {
		return time_on;
	}

	public void setTime_on(int time_on) {
		this.time_on = time_on;
	}

	public int getTime_off() {
		return time_off;
	}

	public void setTime_off(int time_off) {
		this.time_off = time_off;
	}

	public int getRepeat() {
		return repeat;
	}

	public void setRepeat(int repeat) {
		this.repeat = repeat;
	}

	public boolean isNormalMode() {
		return normalMode;
	}

	public void setNormalMode(boolean normalMode) {
		this.normalMode = normalMode;
	}

    public void increaseCountNormalMode() 
    {
        count++;
    }
    
    public int getCountNormalMode() 
    {
        return count;
    }

    /**
     * Creates the instance on first use and overwrites its four settings on every call, so the
     * latest caller's timings apply to any run in progress; the loop reads time_on and time_off
     * again on each cycle.
     */
    public static FlashManager getInstance(int time_on, int time_off, int repeat, boolean normalMode)
    {

        if (instance == null) 
        {
    	        instance = new FlashManager();
            
        }
        instance.setNormalMode(normalMode);
        instance.setTime_on(time_on);
        instance.setTime_off(time_off);
        instance.setRepeat(repeat);
        return instance;
    }

    /**
     * Returns the shared instance without changing its settings, creating it with the constructor
     * defaults when none exists yet.
     */
    public static FlashManager getInstance() 
    {
        if (instance == null) 
        {
        	        instance = new FlashManager();
            
        }
       
        return instance;
    }

	//Default constructor
	private FlashManager()
	{

        // These replace the 200 ms field initializers: 500 ms on, 500 ms off, and repeat 0, which
        // blinks until stop().
        time_on = 500;
        time_off = 500;
        repeat = 0;
	}

	@Override
	public void run() 
	{
		// Proceeds only when no run is active; a start made while a run is going returns at once
		// because isStopping is already false.
		if(isStopping)
		{
			isStopping = false;
			// A run right after stop() waits here until the stopped worker, which ends once it is
			// no longer the latest, has released the camera.
			worker = Thread.currentThread();
			cameraLock.lock();
			openCamera();
	        
			// repeat 0 loops until stop() or a newer worker takes over; otherwise the loop runs at
			// most repeat cycles.
			if(repeat == 0)
			{
				while (!isStopping && worker == Thread.currentThread()) 
		        {
	
					turnOnFlash();
					SystemClock.sleep(time_on);
					turnOffFlash();
					SystemClock.sleep(time_off);
						
	        	}
			}
			else
			{
				// Example: with repeat 3 and 200 ms on and off, the flash blinks three times over
				// about 1.2 s unless stop() breaks out first.
				for(int i=0; i< repeat;i++)
				{
					if(isStopping || worker != Thread.currentThread())
						break;
					turnOnFlash();
					SystemClock.sleep(time_on);
					turnOffFlash();
					SystemClock.sleep(time_off);
				}
			}
			
			// Usually returns early because the last cycle already cleared torchOn; it acts only
			// if an earlier turnOffFlash threw.
			turnOffFlash();
	     
	        if (camera != null) {
	           
	        	try
	        	{
	        		// A stopPreview failure is ignored so that release() is still attempted.
	        		camera.stopPreview();
	        	}
	        	catch(RuntimeException ex)
	        	{
	        		//fail 
	        		
	        	}
	        	 
	        	try
	        	{
	        		camera.release();
		        	// Cleared so the next openCamera() opens a fresh camera instead of reusing a
		        	// released one.
		        	camera = null;
	        	}
	        	catch(Exception ex)
	        	{
	        		ex.printStackTrace();
	        	}
	            
	        }

            // Reset last so isRunning() stays true until the camera has been released; a worker
            // replaced by a later run leaves the flag to that run.
            if(worker == Thread.currentThread())
                isStopping = true;
            cameraLock.unlock();
            
	        
		}
	}

	/**
	 * Needs openCamera() to have set both camera and parameters, otherwise it does nothing. It
	 * re-reads the parameters, sets torch mode and starts the preview. torchOn becomes true only
	 * if every camera call succeeds, so after a failure the next call tries again.
	 */
	public void turnOnFlash() {
		
		if(torchOn)
			return;
		
        if (camera != null && parameters != null) 
        {
            try 
            {
            	parameters = camera.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(parameters);
                camera.startPreview();

                torchOn = true;
            } 
            catch(RuntimeException ex) {
            	ex.printStackTrace();
            	
            }
        }
    }
 
    /**
     * Mirrors turnOnFlash: it returns early when the torch is already off and clears torchOn only
     * after the camera calls succeed.
     */
    public void turnOffFlash() {
    	if(!torchOn)
    		return;
    	
        if (camera != null && parameters != null) {
            try {
                
            	
            	
                parameters = camera.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameters);
                camera.stopPreview();

                torchOn = false;
            } catch(RuntimeException ex) {
                ex.printStackTrace();
            }
        }
    }
    private void openCamera() {
        if (camera != null) {
        	 
        	try 
        	{
				camera.release();
				
				camera = Camera.open();
				camera.startPreview();
			} 
			catch (Exception e) {
				e.printStackTrace();
			}
        	 
        	 
        	camera.startPreview();
        	 
        }
 
        // Opens the default camera, sets torch mode and attaches a new SurfaceTexture as the
        // preview target before starting the preview; both SDK branches take the same steps.
        // Exceptions are printed, not rethrown.
        if (camera == null) 
        {
            try {
            	
            	 
            	 
            	 
                camera = Camera.open();
                parameters = camera.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(parameters);

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    try {
                        camera.setPreviewTexture(new SurfaceTexture(100));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    camera.startPreview();
                } else {
                    try {
                        camera.setPreviewTexture(new SurfaceTexture(100));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    camera.startPreview();
                }
                camera.startPreview();
            } catch (RuntimeException ex) {
            	ex.printStackTrace();
                
            }
        }
    }

    /**
     * Only raises the flag. The worker sees it at its next check, so the flash can hold its
     * current phase for up to one sleep before the camera is released. It also resets count.
     */
    public void stop() {
        isStopping = true;
        count = 0;
    }

    /**
     * Turns false as soon as stop() is called, even while the worker is still releasing the
     * camera.
     */
    public boolean isRunning() {
        return !isStopping;
    }

    
}
