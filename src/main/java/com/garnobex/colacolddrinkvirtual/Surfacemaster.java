package com.garnobex.colacolddrinkvirtual;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

/**
 * A view container where OpenGL ES graphics can be drawn on screen.
 * This view can also be used to capture touch events, such as a user
 * interacting with drawn objects.
 */
public class Surfacemaster extends GLSurfaceView implements SurfaceHolder.Callback{
	 GameState gameState;

    Surfacemaster(Context context) {
        super(context);
        
    }
    
    public Surfacemaster(Context context, AttributeSet attrs) {
    	
    	super(context,attrs);
    }
	   
    /**
     * Must be called before the first touch, because onTouchEvent reads gameState without a null
     * check.
     */
    public void setGameState(GameState gameState) {
        this.gameState = gameState;
     }

	/**
	 * Always returns true so the view keeps receiving the rest of the gesture. Every accepted
	 * event clears idle; only ACTION_UP sets touchReleased.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		// Presses held longer than two seconds are ignored unless long presses are enabled
		if (event.getEventTime() - event.getDownTime() > 2000 & !gameState.longPressEnabled) {
	    } else {
	    	gameState.idle = false;
			if(event.getAction() == MotionEvent.ACTION_UP){
	    		gameState.touchReleased = true;
			}

			}
		return true;
	}
}// End of class
