/*
 * Draws a cycle calendar: a filled disc with stacked centered texts, a horizontal divider with end
 * dots, an outer ring, colored day-range arcs on that ring, and a one-day progress arc on the disc
 * edge. Callers add ranges through addSegment and set texts and progress with the setters, then
 * call refresh so onDraw repaints from that state. onDraw recomputes the center, radius and ring
 * radius from the current size on every pass, so those fields hold real values only after the
 * first draw. Each onDraw posts a SweepTicker 15 ms later, which steps sweepAngle and calls
 * invalidate, so drawing and ticking keep feeding each other; whenever sweepAngle reaches 360 the
 * ticker wraps it to 0 and sets idle.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.CircleCalendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;

import com.cynorio.menstrualcalendar.R;
import com.cynorio.menstrualcalendar.marker.CalendarType;

import java.util.ArrayList;

/**
 * The lint suppression covers the RectF objects and bold Typeface that onDraw creates on each
 * pass.
 */
@SuppressLint("DrawAllocation")
public class CircleCalendarView extends View {
	
	public CircleCalendarView(Context context,int cycleLengthParam) {
		super(context);
		this.context = context;

		segments = new ArrayList();
		events = new ArrayList();
		markers = new ArrayList();

		cycleLength = cycleLengthParam;

		handler = new Handler();

		paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		digitTypeface = Typeface.createFromAsset(this.context.getAssets(),"DS-DIGIT.TTF");
		consolaTypeface = Typeface.createFromAsset(this.context.getAssets(), "CONSOLA.TTF");
		babyIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_baby);
		periodIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_regle_wh);

		// This call comes after the bitmaps are decoded because addMarker copies periodIcon; made
		// earlier, the marker would get a null icon.
		addMarker(348,CalendarType.PERIOD);
	}

	private final int defaultRingWidth = 15;
	private final int unitWidth = 1;
	boolean idle = false;
	RectF segmentBounds;
	private int defaultThickness = 15;
	private final int maxAlpha = 255;
	private final int minLength = 2;
	
	public int sweepAngle = 0;
	private final int fullCircle = 360;
	private final int defaultGap = 10;
	private int backgroundColor = Color.WHITE;
	/**
	 * Field initializers that call getResources run after View's constructor has stored the
	 * context, so these lookups work before the constructor body starts; circleRatio is the disc
	 * radius as a percent of half the smaller side.
	 */
	private int circleRatio = getResources().getInteger(R.integer.CircleRatio_percent);
	private final int fullCircleDegrees = 360;
	/**
	 * Canvas angles start at 3 o'clock and grow clockwise, so -90 puts day 0 at 12 o'clock;
	 * onDraw's locals of the same name shadow this field, hence this.startAngle there.
	 */
	private final float startAngle = -90f;
	private int viewWidth = 0;
	private int viewHeight = 0;
	private int centerX = 0;
	private int centerY = 0;
	private int radius = 0;
	private int mainColor = getResources().getColor(R.color.MainColor);
	private int backgroundAlpha = 255;
	private int ringRadius = 0;
	private int outlineColor = Color.parseColor("#707171");
	private int outlineWidth = getResources().getInteger(R.integer.OutCircle_Thickness);
	private int outlineAlpha = 255;
	private int lineOffset = 0;
	private int centerLineSpace = getResources().getInteger(R.integer.CenterLineSpace);
	private int centerLineColor = Color.WHITE;
	private int centerLineThickness = getResources().getInteger(R.integer.CenterLineThickness);
	private int centerLineAlpha = 255;
	private int segmentRadius = 0;
	private int segmentColor = Color.parseColor("#F0F0E6");
	private int progressThickness = getResources().getInteger(R.integer.ProgressCircle_Thickness);
	private int segmentAlpha = 255;
	private int labelAlpha = 230;
	private int defaultTextColor = Color.parseColor("#000000");
	
	private int stepCount = 1;
	private int maxDay = 9;
	private double cosOffset = 0.0;
	private double sinOffset = 0.0;
	private int defaultMargin = 5;
	private int accentColor = getResources().getColor(R.color.MainColor);
	int completedCycles = 0;
	private boolean pressed = false;
	private int progressDefault = 0;
	private boolean showProgress = false;
	private int progressStart = 0;
	private int progressArcWidth = 20;
	private int progressColor = getResources().getColor(R.color.MainColor);
	private int progressDefaultWidth = 30;
	private int topLineOffset = 0;
	private int textColor = Color.WHITE;
	
	private Rect topTextBounds = new Rect();
	private String topText = "14";
	private int topTextSize = getResources().getInteger(R.integer.TOP_1_Txt_Size);
	
	private Rect topSubBounds = new Rect();
	private String topSubText = "DAYS";
	private int topSubTextSize = getResources().getInteger(R.integer.TOP_2_Txt_Size);

	private Rect bottomLabelBounds = new Rect();
	private String bottomLabel = "DAYS";
	private int bottomLabelSize = getResources().getInteger(R.integer.BOTTOM_1_Txt_Size);

	private Rect bottomDateBounds = new Rect();
	private String bottomDate = "08,June";
	private int bottomDateSize = getResources().getInteger(R.integer.BOTTOM_2_Txt_Size);
	
	private Rect bottomSubBounds = new Rect();
	private String bottomSubText = "08,June";
	private int bottomSubSize = getResources().getInteger(R.integer.BOTTOM_3_Txt_Size);

	private Rect bottomExtraBounds = new Rect();
	private String bottomExtraText = "08,June";
	private int bottomExtraSize = getResources().getInteger(R.integer.BOTTOM_4_Txt_Size);

	public int cycleLength = 0;


	public int currentDay = 0;

	public boolean clickable = false;
	public boolean visible = true;
	public boolean highlighted = false;

	int lastDay = 0;

	int lastStart = 0;
	int lastEnd = 0;

	/**
	 * One shared runnable, posted again by every onDraw.
	 */
	private Runnable tickTask = new SweepTicker(this);

	private Context context;

	/**
	 * These are raw lists; onDraw casts each segments element to Segment, so adding any other type
	 * fails on the next draw.
	 */
	public ArrayList segments;
	public ArrayList events;
	public ArrayList markers;

	private Handler handler;

	Paint paint;

	Typeface digitTypeface;
	Typeface consolaTypeface;

	Bitmap babyIcon;
	Bitmap periodIcon;
	

	/**
	 * The ring shows the change only after the next invalidate, for example through refresh.
	 */
	public void clearSegments ()
	{
		
		segments.clear();
	}

	public void setCycleLength(int length)
	{
		cycleLength = length;
	}

	/**
	 * Days are 0-based and inclusive: with cycleLength 28, days 0 to 4 span 0 to 5*360/28 = 64
	 * degrees.
	 */
	public void addSegment (int startDay, int endDay, String label, String subLabel,int segmentColor)
	{
		Segment segment= new Segment(this);

		segment.startDay = startDay;
		segment.endDay = endDay;

		segment.color = segmentColor;
		

		segments.add(segment);
	}

	
	/**
	 * Types other than BABY and PERIOD leave icon null; the same day may be added more than once.
	 */
	public void addMarker (int day, CalendarType calendarType)
	{
		Marker marker = new Marker(this);
		marker.day = day;

		if (calendarType == CalendarType.BABY)
			marker.icon = babyIcon;
		else if (calendarType == CalendarType.PERIOD)
			marker.icon = periodIcon;

		markers.add(marker);
	}

	/**
	 * The day chooses which single-day slice the progress arc covers; hasDate false hides the arc
	 * at the next draw.
	 */
	public void setProgress(int day, boolean hasDate)
	{
		progressStart = day;
		showProgress = hasDate;
	}

	
	public void setTopText(String text)
	{
		this.topText = text;
	}

	/**
	 * The disc fill and the progress arc both take the new color, which shows after the next
	 * invalidate.
	 */
	public void setPushed(boolean pushed)
	{
		if (pushed)
		{
			mainColor = getResources().getColor(R.color.MainColorPushed);
			progressColor = mainColor;
		} else
		{
			mainColor = getResources().getColor(R.color.MainColor);
			progressColor = mainColor;
		}
	}


	/**
	 * x and y must be relative to the circle center; radius comes from the last onDraw and is 0
	 * before the first draw, so only the origin counts as inside then.
	 */
	public boolean isInsideCircle(float x, float y){
		boolean result = (float)Math.sqrt(x*x + y*y) <= radius;

		return result;
	}
	
	public void refresh()
	{
		this.invalidate();
	}
	
	public void setTopSubText(String text)
	{
		this.topSubText = text;
	}
	
	public void setIdle(boolean idle)
	{
		this.idle = !idle;
	}
	
	public void setBottomLabel(String label)
	{
		this.bottomLabel = label;
	}
	
	public void setBottomDate(String date)
	{
		this.bottomDate = date;
	}

	public void setBottomSubText(String date)
	{
		this.bottomSubText = date;
	}

	/**
	 * Shapes are painted in order, so the ring, the segments and the progress arc draw over the
	 * disc and texts.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		viewWidth = this.getWidth();
		viewHeight = this.getHeight();
		centerX = viewWidth / 2;
		centerY = viewHeight / 2;
		// Half the smaller side is scaled by the ratio: width 400 and height 600 with a ratio of
		// 80 gives 200 * 0.8 = 160.
		if (viewWidth < viewHeight){
			radius = (int)((centerX) * ((float)circleRatio / 100));
		} else if (viewWidth > viewHeight) {
			radius = (int)((centerY) * ((float)circleRatio / 100));
		} else {
			radius = (int)((centerY) * ((float)circleRatio / 100));
		}
		// The ring sits progressThickness outside the disc, and the segments are drawn on that
		// same radius.
		ringRadius = radius + progressThickness;
		segmentRadius = ringRadius;
		paint.setAntiAlias(true);

		//draw background:
		paint.setColor(backgroundColor);
		// setColor also sets alpha from the color, so the alpha is applied after it; the disc is
		// filled with mainColor.
		paint.setColor(mainColor);
		paint.setStyle(Paint.Style.FILL);
		
		paint.setAlpha(backgroundAlpha);
		canvas.drawCircle(centerX,centerY, radius, paint);
		
		//draw top label:
		paint.setTypeface(digitTypeface);
		paint.setColor(textColor);
		paint.setTextSize(topTextSize);
		paint.getTextBounds(topText, 0, topText.length(), topTextBounds);
		// Each text is centered by subtracting half its measured width and lowered by half its
		// height; the top number sits radius/6*3 above the center, which integer division makes 78
		// rather than 80 for radius 160, the sub text radius/5 above, and the bottom lines
		// radius/4, radius/2 and 3*radius/4 below.
		canvas.drawText(topText, centerX - topTextBounds.width() / 2, centerY + topTextBounds.height() / 2 - radius / 6 * 3 , paint);

		// draw top sub label:
		paint.setTypeface(consolaTypeface);
		paint.setColor(textColor);
		paint.setTextSize(topSubTextSize);

		paint.getTextBounds(topSubText, 0, topSubText.length(), topSubBounds);
		canvas.drawText(topSubText, centerX - topSubBounds.width() / 2, centerY + topSubBounds.height() / 2 - radius / 5 , paint);
		
		//draw bottom label:
		paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
		paint.setColor(textColor);
		paint.setTextSize(bottomLabelSize);
		paint.getTextBounds(bottomLabel, 0, bottomLabel.length(), bottomLabelBounds);
		canvas.drawText(bottomLabel, centerX - bottomLabelBounds.width() / 2, centerY + bottomLabelBounds.height() / 2 + radius / 4 , paint);
		
		//draw bottom date:
		paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
		paint.setColor(textColor);
		paint.setTextSize(bottomDateSize);
		paint.getTextBounds(bottomDate, 0, bottomDate.length(), bottomDateBounds);
		canvas.drawText(bottomDate, centerX - bottomDateBounds.width() / 2, centerY + bottomDateBounds.height() / 2 + radius / 4 * 2, paint);

		// draw bottom sub label:
		paint.setTypeface(consolaTypeface);
		paint.setColor(textColor);
		paint.setTextSize(bottomSubSize);

		paint.getTextBounds(bottomSubText, 0, bottomSubText.length(), bottomSubBounds);
		canvas.drawText(bottomSubText, centerX - bottomSubBounds.width() / 2, centerY + bottomSubBounds.height() / 2 + radius / 4 * 3 , paint);
		
		
		//draw center line:
		paint.setColor(centerLineColor);
		// Alpha is set again because setColor reset it; the style is still FILL from the disc
		// step, so the end dots come out filled.
		paint.setAlpha(centerLineAlpha);
		paint.setStrokeWidth(centerLineThickness);
		paint.setAntiAlias(true);
		canvas.drawCircle(centerX + ringRadius - centerLineSpace, centerY, centerLineThickness / 2,paint);
		canvas.drawCircle(centerX - ringRadius + centerLineSpace, centerY, centerLineThickness / 2,paint);
		
		// The divider runs between the two dots, each centerLineSpace inside the ring.
		canvas.drawLine(centerX - ringRadius + centerLineSpace, centerY, centerX + ringRadius - centerLineSpace, centerY, paint);
		
		paint.setColor(outlineColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setAlpha(outlineAlpha);
		paint.setStrokeWidth(outlineWidth);
		paint.setAntiAlias(true);
		canvas.drawCircle(centerX, centerY, ringRadius, paint);

		//draw segments:
		int numSegments = segments.size();
		int mainAngle;
		if (numSegments > 0) {
			
			// The oval is the square around the ring radius, so arcs run along the outline circle.
			segmentBounds = new RectF(centerX - segmentRadius,centerY - segmentRadius,centerX + segmentRadius, centerY + segmentRadius);
			segmentBounds.offsetTo(centerX - segmentRadius, centerY - segmentRadius);

			paint.setAntiAlias(true);

			// calculate the start and end angles of each segment:
			for (int i = 0; i < segments.size(); i++) {
				// cycleLength must be nonzero here, since integer division by zero throws
				// ArithmeticException; the +1 on endDay makes the last day part of the arc.
				int startAngle = (((Segment) segments.get(i)).startDay * fullCircle) / cycleLength;
				int endAngle = ((((Segment) segments.get(i)).endDay + 1) * fullCircle) / cycleLength;
				segmentColor = ((Segment) segments.get(i)).color;	
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(progressThickness);
												
				paint.setColor(segmentColor);
				
				paint.setAlpha(segmentAlpha);
				
				// The sweep is the angle difference, so days 0 to 4 of 28 start at -90 and sweep
				// 64 degrees.
				canvas.drawArc(segmentBounds, startAngle + this.startAngle,endAngle - startAngle, false, paint);

				//draw the end circles:
				paint.setStyle(Paint.Style.FILL);

				paint.setColor(segmentColor);
				// The start cap's angle adds outlineWidth/2 as a count of degrees to the segment
				// start.
				cosOffset = segmentRadius
						* Math.cos(Math.toRadians(startAngle + this.startAngle + (int) (outlineWidth / 2)));
				sinOffset = segmentRadius
						* Math.sin(Math.toRadians(startAngle + this.startAngle + (int) (outlineWidth / 2)));
				canvas.drawCircle((int) (centerX + cosOffset), (int) (centerY + sinOffset), progressThickness / 2, paint);

				// This sum reduces to endAngle, so the second cap marks where the arc ends.
				mainAngle = startAngle + (endAngle - startAngle);
				paint.setStyle(Paint.Style.FILL);

				paint.setColor(segmentColor);
				cosOffset = segmentRadius * Math.cos(Math.toRadians(mainAngle + this.startAngle));
				sinOffset = segmentRadius * Math.sin(Math.toRadians(mainAngle + this.startAngle));
				canvas.drawCircle((int) (centerX + cosOffset), (int) (centerY + sinOffset), progressThickness / 2, paint);

			
				
			}
		}
		
		if (showProgress) {

			// The progress arc uses the disc radius, not the ring radius, so it lies on the disc
			// edge inside the ring.
			sweepBounds = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
			sweepBounds.offsetTo(centerX - radius, centerY - radius);

			// Day 14 of 28 gives 14*360/28 = 180, which is 90 on the canvas, the bottom of the
			// circle, with a sweep of 15*360/28 - 180 = 12 degrees.
			int startAngle = (progressStart * fullCircle) / cycleLength;
			int endAngle = ((progressStart + 1) * fullCircle) / cycleLength;
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(progressArcWidth);

			paint.setColor(progressColor);
			paint.setAlpha(maxAlpha);

			canvas.drawArc(sweepBounds, startAngle + this.startAngle, endAngle - startAngle, false, paint);
		}
		
		
		// The ticker calls invalidate, which runs onDraw and posts it again, so repainting
		// continues about every 15 ms.
		handler.postDelayed(tickTask,15);
	}

	RectF sweepBounds;

}
