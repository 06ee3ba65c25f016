package com.cynorio.menstrualcalendar.GraphicInterfaces.Pill;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.cynorio.menstrualcalendar.GraphicInterfaces.display.DisplayHelper;
import com.cynorio.menstrualcalendar.R;
import com.cynorio.menstrualcalendar.calculation.CycleCalculator;

import java.util.ArrayList;

public class PillView extends View {

    // static calendar structure mode
    private final int mode=1;

    // boolean variable to determine
    // whether our chart being drawn or no
    private boolean initialized=false;

    private int strokeWidth=15;

    // value of our max alpha = 255
    private final int maxAlpha=255;

    private final int lineWidth=2;

    public int selectedIndex=0;

    private final int fullCircle=360;

    // our small dot radius
    private final int dotRadius=35;

    // our background and frame colors
    private int backgroundColor=Color.WHITE;
    private int frameColor=getResources().getColor(R.color.MainColor);

    // our lighted arc variables
    private final int arcSweep=360;

    // starting angle -90 degrees
    private final float startAngle=-90;

    // our generic frame variables
    // for basic height/width frame
    private  int viewWidth=0;
    private  int viewHeight=0;
    private  int centerX=0;
    private  int centerY=0;

    // frame rectangle and radius for borders rounding
    private final int frameRadius=25;
    private final int frameInsetX =70;
    private final int frameInsetY =25;

    // Quadrant calender layout
    // 7 rows
    private final int daysPerWeek =7;

    // 4 columns
    private final int columnCount=4;

    // our day and number text parameters
    private final int textSize=30;
    private final int textColor= Color.BLACK;
    private  Rect textBounds=new Rect();
    private  String dayText="";

    // number size, color, bounds and text
    private final int numberTextSize=30;
    private final int numberColor= Color.BLACK;
    private Rect numberBounds=new Rect();
    private String numberText="";


    // empty, taken and placebo dots colors
    private int  emptyColor=Color.WHITE;
    private int takenColor=Color.BLACK;
    private int placeboColor=Color.GRAY;

    // ring color
    private int ringColor= Color.parseColor("#FCB8F3");

    private final int pillRadius=40;
    private final int ringRadius=52;


    // border color and width
    private int borderColor= Color.parseColor("#999999");

    // outer radius
    private int outerRadius =45;


    // frame rectangle
    RectF frameRect;
    // our paint holder
    Paint paint;

    // context for resource lookups
    private Context context;

    // our arc rectangle holder
    RectF arcRect;

    // our array list to hold entire list of records
    private ArrayList days;

    // Constructor
    public PillView(Context c) {
        super(c);


        // local context
        // resource passing
        context=c;

        // create new paint object
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // create list object
        days = new ArrayList();

        // create dayRecord-days
        initDays();
    }

    // function, responsible to create a given number
    // of dayRecord elements in the main list of our chart
    private void initDays () {

        // counter to move through days
        int counter = 0;

        PillDay dayEntry;

        // init total number of days
        while (counter <28) {

            // a day entry of its own for each day, so that days change one by one
            dayEntry = new PillDay(this);

            // set not-taken status as default for all days
            dayEntry.status= PillStatus.PILL_NOT_TAKEN;

            // by default, all pill days are not highlighted
            dayEntry.highlighted= false;

            days.add(dayEntry );
            counter++;
        }
    }

    // Function that draws our weekly graph
    @SuppressWarnings("static-access")
    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {

        // define local variables
        int row;

        // index of the day being drawn
        int dayIndex=0;

        // drawn variables
        int rectWidth,rectHeight;

        // date manager
        CycleCalculator dateManager=new CycleCalculator();

        // weekday name helper
        DisplayHelper displayHelper=new DisplayHelper();


        // Call super class
        super.onDraw(canvas);

        // get height and width of the view
        viewWidth = this.getWidth();
        viewHeight = this.getHeight();

        // get center
        centerX = viewWidth / 2;
        centerY = viewHeight / 2;

        // draw background with color
        paint.setColor(backgroundColor);
        paint.setAntiAlias(true);
        paint.setColor(frameColor);
        paint.setStyle(Paint.Style.FILL);
        frameRect = new RectF(frameInsetX, frameInsetY, viewWidth-frameInsetX, viewHeight - frameInsetY);
        canvas.drawRoundRect(frameRect, frameRadius, frameRadius, paint);

        // calculate rectangle width and height 4*7
        rectWidth = (viewWidth-2*frameInsetX)/columnCount;
        rectHeight = (viewHeight-2*frameInsetY)/daysPerWeek;

        // check layout
        if (viewHeight-2*frameInsetY<viewWidth-2*frameInsetX)  return;


        // draw days
        row=0;
        // draw chart within 4 columns
        // going though each column
        for(int i=0;i< columnCount;i++)
        {
            // going through each row
            // inside any column
            while (row<daysPerWeek)
            {
                // fixed sample date for every day
                ((PillDay)days.get(dayIndex)).date.third =13;
                ((PillDay) (days.get(dayIndex))).date.second = 11;
                ((PillDay) (days.get(dayIndex))).date.first = 2015;

                // draw border circle
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(borderColor);

                canvas.drawCircle( rectWidth/2+frameInsetX + i*rectWidth-5,rectHeight/2+frameInsetY+row*rectHeight+5,outerRadius,paint);



                paint.setStyle(Paint.Style.FILL);

                // day not taken
                if(((PillDay)(days.get(dayIndex))).status== PillStatus.PILL_NOT_TAKEN) {
                    paint.setColor(emptyColor);
                }
                // day taken
                else if(((PillDay)(days.get(dayIndex))).status== PillStatus.PILL_TAKEN) {
                    paint.setColor(takenColor);

                }
                // day is placebo
                else if(((PillDay)(days.get(dayIndex))).status== PillStatus.PILL_PLACEBO){
                    paint.setColor(placeboColor);
                }

                canvas.drawCircle( rectWidth/2+frameInsetX + i*rectWidth,rectHeight/2+frameInsetY+row*rectHeight,pillRadius,paint);

                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(ringColor);

                // check if day being currently proceeded is series of highlighted days
                if(((PillDay)(days.get(dayIndex))).highlighted) {

                    paint.setColor(placeboColor);
                }
                canvas.drawCircle( rectWidth/2+frameInsetX + i*rectWidth,rectHeight/2+frameInsetY+row*rectHeight,ringRadius,paint);


                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.WHITE);
                paint.setAlpha(95);
                canvas.drawCircle(rectWidth/2+frameInsetX + i*rectWidth,rectHeight/2+frameInsetY+row*rectHeight,ringRadius,paint);
                paint.setAlpha(maxAlpha);


                dayText=displayHelper.getWeekdayNameByIndex(context, dateManager.dayOfWeek(((PillDay) (days.get(dayIndex))).date) );
                // draw day text
                paint.setColor(textColor);
                paint.setTextSize(textSize);
                paint.getTextBounds(dayText,0,dayText.length(),textBounds);
                canvas.drawText(dayText,rectWidth/2+frameInsetX + i*rectWidth-textBounds.width()/2,rectHeight/2+frameInsetY+row*rectHeight+textBounds.height()/2-pillRadius/2,paint);

                //// second day number draw
                paint.setColor(numberColor);
                paint.setTextSize(numberTextSize);
                numberText=String.valueOf( ((PillDay)(days.get(dayIndex))).date.third );
                paint.getTextBounds(numberText,0,numberText.length(),numberBounds);
                canvas.drawText(numberText,rectWidth/2+frameInsetX + i*rectWidth-numberBounds.width()/2,rectHeight/2+frameInsetY+row*rectHeight+numberBounds.height()/3+pillRadius/2,paint);


                // draw the vertical line to separate each column
                if (i>0) {
                    paint.setAntiAlias(true);
                    paint.setColor(Color.WHITE);
                    paint.setAlpha(maxAlpha);
                    paint.setStrokeWidth(4);
                    canvas.drawLine(frameInsetX +i*rectWidth ,frameInsetY +rectHeight/2+pillRadius/2 , frameInsetX +i*rectWidth ,viewHeight-frameInsetY -(rectHeight/2+pillRadius/2+4), paint);
                }

                arcRect=new RectF(0,0,ringRadius,ringRadius);


                // draw the ring lines to to show the days of week
                // first row
                if (row==0&&i<columnCount-1) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(Color.WHITE);
                    paint.setStrokeWidth(5);
                    arcRect.offsetTo(rectWidth+frameInsetX +i*rectWidth,rectHeight/2+frameInsetY +row*rectHeight);
                    canvas.drawArc (arcRect,170,90,false,paint);
                }
                // last row
                else if (row==6&&i<columnCount-1){
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(Color.WHITE);
                    paint.setStrokeWidth(5);
                    arcRect.offsetTo(rectWidth+frameInsetX +i*rectWidth-ringRadius,rectHeight/2+frameInsetY +row*rectHeight-ringRadius);
                    canvas.drawArc (arcRect,0,90,false,paint);
                }

                row++;
                // get to next record Element
                dayIndex++;

            }
            row=0;



        }
    }


}
