/*
 * Tracks a two-finger touch and reports each move to a listener. A second finger going down
 * snapshots the event as the baseline. Every move recomputes pointer spans, focus, time and
 * pressure against that baseline before calling the listener. Lifting a finger or cancelling ends
 * the gesture. Event snapshots are copies from MotionEvent.obtain and are recycled by reset or
 * when replaced, and span lengths are computed only on request after each update.
 */
package com.mivorio.dev421413.app573758;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Detector for pinch/zoom gestures on a photo gallery.
 */
public final class TwoFingerGestureDetector {
		
	GestureListener listener;
	private MotionEvent startEvent;
	
	boolean isTwoFinger;
	boolean inProgress;
	
	float focusX;
	float focusY;
	
	float pivotX;
	float pivotY;

	float pressureSum;
	float pressureDelta;
	
	long timeDelta;
	
	float edgeSlop;
	
	Context context;
	
	MotionEvent previousEvent;
	
	private float previousSpanX;
	private float previousSpanY;
	private float currentSpanX;
	private float currentSpanY;
	private float cachedCurrentSpan;
	private float cachedPreviousSpan;
	float cachedAngle;
	
	static float getFocusX(MotionEvent event)
	{
		return event.getX() - event.getRawX() + event.getX(1);
	}

	static float getFocusY(MotionEvent event)
	{
		return event.getY() - event.getRawY() + event.getY(1);
	}
	
	/**
	 * Recycles both owned event copies and clears the flags; runs before a new gesture starts and
	 * whenever a finger lifts or the gesture is cancelled.
	 */
	final void reset()
	{
		if (previousEvent != null)
		{
			previousEvent.recycle();
			previousEvent = null;
		}
		
		if (startEvent != null)
		{
			startEvent.recycle();
			startEvent = null;
		}
		
		isTwoFinger = false;
		inProgress = false;
	}

	/**
	 * Creates a new gesture detector.
	 */
	public TwoFingerGestureDetector(Context context, GestureListener listener)
	{
		ViewConfiguration config = ViewConfiguration.get(context);

		this.context = context;
        this.listener = listener;
        
		edgeSlop = config.getScaledEdgeSlop();
	}
	
	/**
	 * Feeds a touch to the detector. A second finger down starts a pinch; each move while two
	 * fingers are down reports it to the listener; lifting a finger ends it.
	 */
	public final boolean onTouchEvent(MotionEvent event)
	{
		switch (event.getActionMasked())
		{
		case MotionEvent.ACTION_POINTER_DOWN:
			// Only a down that brings the count to exactly two starts a pinch; a third finger
			// going down leaves the current state alone.
			if (event.getPointerCount() == 2)
			{
				reset();
				previousEvent = MotionEvent.obtain(event);
				isTwoFinger = true;
				inProgress = true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (inProgress)
			{
				updateState(event);
				// A listener that takes the step moves the baseline on; otherwise the next step is
				// measured from the same one.
				if (listener.onGesture(this))
				{
					previousEvent.recycle();
					previousEvent = MotionEvent.obtain(event);
				}
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			reset();
			break;
		default:
			break;
		}
		// Reports the state after this event, which is false after any lift or cancel.
		return inProgress;
	}

	public final boolean isInProgress()
	{
		return inProgress;
	}

	public final float getCurrentSpan()
    {
        // -1 marks a stale value, and a computed span is never negative, so the marker cannot
        // clash with a real span. Before the first update the field holds 0, which is returned as
        // is. For example, spanX 30 and spanY 40 give 50.
        if (cachedCurrentSpan == -1.0F)
        {
            float spanX = currentSpanX;
            float spanY = currentSpanY;
            cachedCurrentSpan = (float)Math.sqrt(spanX * spanX + spanY * spanY);
        }
        return cachedCurrentSpan;
    }
    
    public final float getPreviousSpan()
    {
        if (cachedPreviousSpan == -1.0F)
        {
            float spanX = previousSpanX;
            float spanY = previousSpanY;
            cachedPreviousSpan = (float)Math.sqrt(spanX * spanX + spanY * spanY);
        }
        return cachedPreviousSpan;
    }
    
	/**
	 * Needs previousEvent and both events to carry two pointers, which holds because moves reach
	 * here only after a two-pointer down has set the baseline.
	 */
	final void updateState(MotionEvent event)
    {
        if (startEvent != null)
            startEvent.recycle();

        startEvent = MotionEvent.obtain(event);
        cachedCurrentSpan = -1F;
        cachedPreviousSpan = -1F;
        cachedAngle = -1F;
        MotionEvent previous = previousEvent;
        float prevX0 = previous.getX(0);
        float prevY0 = previous.getY(0);
        float prevX1 = previous.getX(1);
        float prevY1 = previous.getY(1);
        float currX0 = event.getX(0);
        float currY0 = event.getY(0);
        float currX1 = event.getX(1);
        float currY1 = event.getY(1);
        float spanX = currX1 - currX0;
        float spanY = currY1 - currY0;
        previousSpanX = prevX1 - prevX0;
        previousSpanY = prevY1 - prevY0;
        currentSpanX = spanX;
        currentSpanY = spanY;
        // Midpoint of the two pointers: x0 of 100 and x1 of 300 give a span of 200 and a focus of
        // 200.
        focusX = 0.5F * spanX + currX0;
        focusY = 0.5F * spanY + currY0;
        timeDelta = event.getEventTime() - previous.getEventTime();
        // pressureSum is the current pair's total pressure; pressureDelta stores the baseline
        // pair's total, not a difference.
        pressureSum = event.getPressure(0) + event.getPressure(1);
        pressureDelta = previous.getPressure(0) + previous.getPressure(1);
    }
}
