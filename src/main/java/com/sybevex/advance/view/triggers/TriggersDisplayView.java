/*
 * Draws a live gauge for each analog trigger: a grey quarter-circle track, a blue arc over the
 * configured start-to-end range, a cursor placed by the current pressure and, in most modes, a
 * percentage label. Trigger bytes arrive through readKeyWith once the view adds itself to
 * HIDChannel's listener list, and on most devices a 50 ms timer drives HIDChannel.readKeysAndJoy
 * through a Handler. RefreshUI pulls the ranges from the shared S_Triggers fields, and the
 * broadcast receiver reruns it when the settings screen changes them. Only the two-argument
 * constructor runs init, and the owner undoes its registrations with removeReceiver,
 * removeReadKeysAndJoyDelegate and removeTimer.
 */
package com.sybevex.advance.view.triggers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import com.sybevex.advance.R;
import com.sybevex.advance.gamepad.GamepadManager;
import com.sybevex.advance.gamepad.Pro2AdvanceUI;
import com.sybevex.advance.gamepad.UltimateBTUI;
import com.sybevex.advance.iInterface.ReadKeysAndJoyInterface;
import com.sybevex.advance.mode.triggers.S_Triggers;
import com.sybevex.advance.utils.ColorUtils;
import com.sybevex.advance.utils.FontUtils;
import com.sybevex.advance.utils.HIDChannel;
import com.sybevex.advance.utils.PIDVID;
import com.sybevex.advance.utils.ResourcesUtil;
import com.sybevex.advance.utils.UIUtils;

import java.util.Timer;
import java.util.TimerTask;

public class TriggersDisplayView extends FrameLayout implements ReadKeysAndJoyInterface {

  private static final String TAG="TriggersDisplayView";

  /**
   * One instance per view, so initReceiver and removeReceiver always refer to the same receiver
   * object.
   */
  private TriggersDisplayViewReceiver receiver=new TriggersDisplayViewReceiver();

  /**
   * Centre of the left arc: init may replace it per device, onSizeChanged moves its y, and draw
   * resets it on Threerare.
   */
  private Point left_Ellipse_origin = new Point(UIUtils.getCWidth(42), UIUtils.getCWidth(26));

  /**
   * Raw trigger values in 0..255; the start and end defaults (80 and 128) hold only until
   * RefreshUI copies the S_Triggers range in during init.
   */
  private int left_current_value = 0, left_start_Value = 80, left_end_value = 0x80;

  private Point right_Ellipse_origin = new Point(UIUtils.getCWidth(373), UIUtils.getCWidth(26));

  private int right_current_value = 0, right_start_Value = 80, right_end_value = 0x80;

  private Bitmap bgBitmap;
  private Rect bgRect;

  /**
   * Cursor images for each side; in Switch mode drawArc replaces them with effectiveOrigin or
   * uneffectiveOrigin.
   */
  private Bitmap cursorOrigin;
  private Bitmap cursorOrigin_right;
  private Bitmap effectiveOrigin;
  private Bitmap uneffectiveOrigin;

  /**
   * Radius of both arcs and the distance from each arc centre to its cursor.
   */
  private int maxRadius = UIUtils.getCWidth(80);

  /**
   * Action shared with TriggersSettingView, which broadcasts it whenever a trigger setting
   * changes.
   */
  public static final String TriggersDisplayViewReceiverAction = "TriggersDisplayViewReceiverAction";

  /**
   * Sets per-device arc centres, loads bitmaps and pulls the stored ranges, then registers the
   * receiver, the HID listener and the polling timer. The report-enable call is made with 1 and
   * then, on XBoxOneS, with 0, so that device ends at 0.
   */
  private void init() {

    if (PIDVID.isPs4Pro()||PIDVID.isPs5()||PIDVID.isSwitchPro()||PIDVID.isXBoxOne()||PIDVID.isXBoxOneS()) {
      left_Ellipse_origin = new Point(UIUtils.getCWidth(50), UIUtils.getCWidth(60));
      right_Ellipse_origin = new Point(UIUtils.getCWidth(365), UIUtils.getCWidth(60));
    }

    // This check runs after the one above, so its positions win for any device matched by both.
    if (PIDVID.isUltimateWired()||PIDVID.isThree()||PIDVID.isUltimateBT()||PIDVID.isPro3()){
      //UltimateUI position
      left_Ellipse_origin = new Point(UIUtils.getCWidth(50), UIUtils.getCWidth(55));
      right_Ellipse_origin = new Point(UIUtils.getCWidth(365), UIUtils.getCWidth(55));
    }

    setBackgroundColor(ColorUtils.bgColor);
    // Lets this FrameLayout run its own drawing pass, which the gauge drawing in draw depends on.
    setWillNotDraw(false);

    setClickable(true);

    initBgBitmap();

    initCursorOrigin();

    // Runs before the receiver is registered, so the first frame already shows the stored ranges.
    RefreshUI();
    initReceiver();
    initReadKeysAndJoyDelegate();
    initTimer();

    //open report
    GamepadManager.isReportEnable(1);

    if (PIDVID.isXBoxOneS()){
      GamepadManager.isReportEnable(0);
    }
  }

  /**
   * This constructor and the three-argument one skip init, so they set up no bitmaps, receiver,
   * listener or timer.
   */
  public TriggersDisplayView(Context context) {
    super(context);
  }

  public TriggersDisplayView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.init();
  }


  public TriggersDisplayView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }


  /**
   * Builds bgRect at the first size change only: full view width, a height scaled to that width,
   * and vertically centred in the view. Later size changes leave bgRect as it is.
   */
  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    //变化完成
    if (bgRect==null){
      bgRect=new Rect();
      int basedWidth = UIUtils.getInstance().getWidth(424);
      int basedHeight = UIUtils.getInstance().getWidth(244);

      //UltimateUI的height
      if (PIDVID.isUltimateWired()||PIDVID.isThree()||PIDVID.isUltimateBT()||PIDVID.isPro3())   basedHeight =(UIUtils.getInstance().getWidth(232));

      bgRect.left=0;

      int baseHeight;
      // Height scales with width. With basedWidth 424 and basedHeight 244, w=530 gives
      // 244*(1+106/424)=305, and w=212 gives 244*0.5=122.
      if (w > basedWidth) {
        baseHeight = (int) (basedHeight * (1 + (w * 1.0f - basedWidth) / basedWidth));
      } else {
        baseHeight = (int) (basedHeight * (1 - (basedWidth * 1.0f - w) / basedWidth));
      }

      //view高 - 背景高
      bgRect.top=(int) ((getHeight() - baseHeight) * 0.5f);
      //threerare特殊适应
      if (PIDVID.isThreerare()){
        // Threerare shifts the background down by 30 units.
        bgRect.top=bgRect.top + UIUtils.getCWidth(30);
      }

      bgRect.right=bgRect.left+w;
      bgRect.bottom=bgRect.top+baseHeight;
    }

    // Each call with a non-zero width places the origins half the height below their base positions.
    if (w!=0){
      // Only the left y is reset, because calculation copies its result into the right origin.
      // Example: base y 26 with heights 600 and then 800 gives 326 first, then 326 - 300 + 400 =
      // 426.
      if (oldw!=0) left_Ellipse_origin.y -= (int) (oldh * 0.5f);
      calculation();
    }
  }


  /**
   * The background is drawn first so that the arcs and cursors sit on top of it. On Threerare the
   * origins are replaced with fixed points on every frame, so the y set in onSizeChanged has no
   * effect on that device.
   */
  @Override
  public void draw(Canvas canvas) {
    super.draw(canvas);

    //1.绘制背景
    drawBg(canvas);

      //threerare特殊适应
      if (PIDVID.isThreerare()){
        left_Ellipse_origin = new Point(UIUtils.getCWidth(42), UIUtils.getCWidth(130));
        right_Ellipse_origin = new Point(UIUtils.getCWidth(373), UIUtils.getCWidth(130));
      }

      //2.1 绘制左侧扳机
      drawArc(canvas, left_Ellipse_origin, left_current_value, left_start_Value, left_end_value, true);
       // 2.2 绘制右侧扳机
      drawArc(canvas, right_Ellipse_origin, right_current_value, right_start_Value, right_end_value, false);

  }

  private void initBgBitmap() {
    bgBitmap = BitmapFactory.decodeResource(getResources(), ResourcesUtil.getImage("triggers_bg"));
  }

  /**
   * In Pro2 Switch mode both cursors start with the sticks_cursor_un image. The two extra bitmaps
   * are kept so that drawArc can switch between them.
   */
  private void initCursorOrigin() {
    if (Pro2AdvanceUI.isSwitchMode()){
      cursorOrigin = BitmapFactory.decodeResource(getResources(), R.mipmap.sticks_cursor_un);
      cursorOrigin_right = BitmapFactory.decodeResource(getResources(), R.mipmap.sticks_cursor_un);
    }else {
      cursorOrigin = BitmapFactory.decodeResource(getResources(), R.mipmap.sticks_cursor);
      cursorOrigin_right = BitmapFactory.decodeResource(getResources(), R.mipmap.sticks_cursor);
    }

    effectiveOrigin= BitmapFactory.decodeResource(getResources(), R.mipmap.sticks_cursor);
    uneffectiveOrigin= BitmapFactory.decodeResource(getResources(), R.mipmap.sticks_cursor_un);
  }

  /**
   * Moves both arc centres down by half the current view height, using the left y as the base for
   * both.
   */
  private void calculation(){
    //1
    int y= (int) (left_Ellipse_origin.y + getHeight() * 0.5f);

    //2
    left_Ellipse_origin.y=y;
    right_Ellipse_origin.y=y;
  }

  private void drawBg(Canvas canvas){
    Paint paint =new Paint();
    // A null source rectangle draws the whole bitmap, scaled to fill bgRect.
    canvas.drawBitmap(bgBitmap,null,bgRect,paint);
  }

  /**
   * Draws one side in this order: grey 90° track, blue range arc, cursor at the current value,
   * then the percentage label. getAngle maps 0..255 linearly onto 0..90°, and Canvas measures
   * angles clockwise from 3 o'clock; the right side mirrors the left.
   */
  private void drawArc(Canvas canvas, Point ellipseOrigin, int current_value, int start_value, int end_value, boolean isLeft) {
    int widthRadius = maxRadius;

    //当前值
    float ovalDegree =  getAngle(current_value);

    //传递的角度是  角度 ， 计算是都是转为弧度计算的，
    float degree = PIDVID.isXBoxOneS() ? 0 : ovalDegree;

    Paint paint = new Paint();
    paint.setAntiAlias(true);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(UIUtils.getCWidth(3));
    paint.setColor(Color.rgb(0x3a, 0x3a, 0x3a));

    RectF pathRF = new RectF();
    pathRF.top=ellipseOrigin.y - widthRadius;
    pathRF.left=ellipseOrigin.x - widthRadius;
    pathRF.right=ellipseOrigin.x + widthRadius;
    pathRF.bottom=ellipseOrigin.y + widthRadius;

    //底层圆弧
    if (PIDVID.isThreerare()) {
      if (isLeft) {
        canvas.drawArc(pathRF,270, 90, false,paint);
      } else {
        canvas.drawArc(pathRF,180, 90, false, paint);
      }

    }else{
      if (isLeft) {
        canvas.drawArc(pathRF,0, 90, false,paint);
      } else {
        canvas.drawArc(pathRF,90, 90, false, paint);
      }
    }

    //角度
    float path_s_Degree = getAngle(start_value);
    float path_e_Degree = getAngle(end_value);

    paint.setColor(Color.rgb(0x80, 0xd5, 0xff));

    // Each range arc lies on its own track. Example: start 80 and end 128 give 28.2° and 45.2°.
    // The non-Threerare left arc runs from 28.2° to 45.2° below 3 o'clock; the Threerare left arc
    // starts at 314.8° and sweeps 16.9°, ending 28.2° above 3 o'clock.
    if (PIDVID.isThreerare()) {
      if (isLeft) {
        canvas.drawArc(pathRF,360 - (path_e_Degree), (path_e_Degree - path_s_Degree),false, paint);
      } else {
        canvas.drawArc(pathRF,180 + path_s_Degree, (path_e_Degree - path_s_Degree), false, paint);
      }
    }else {
      if (isLeft) {
        canvas.drawArc(pathRF,path_s_Degree, (path_e_Degree - path_s_Degree),false, paint);
      } else {
        canvas.drawArc(pathRF,180 - (path_e_Degree), (path_e_Degree - path_s_Degree),false, paint);
      }
    }

    int cursorOffSet=0;
    float cursor_X=0;
    float cursor_Y=0;
    float cursor_sinV=0;
    float cursor_cosV=0;
    // On Threerare the left cursor rises from the 3 o'clock point as the value grows, and the right
    // one mirrors it from 9 o'clock. Other devices turn the cursor downward to follow the lower arcs.
    float cursorDegree = PIDVID.isThreerare() ? degree : -degree;
    if (isLeft) {
      // Left angle is 360 − cursorDegree. At a value of 255 (90°) this gives 450° off Threerare,
      // straight down from the centre, and 270° on Threerare, straight up.
      cursor_sinV =  (float) Math.sin((360-cursorDegree) * Math.PI / 180);
      cursor_cosV =  (float) Math.cos((360-cursorDegree) * Math.PI / 180);

    } else {
      // Right angle is 180 + cursorDegree. A value of 0 puts the cursor at 9 o'clock, and 90°
      // moves it straight up on Threerare or straight down elsewhere.
      cursor_sinV =  (float) Math.sin((180+cursorDegree) * Math.PI / 180);
      cursor_cosV =  (float) Math.cos((180+cursorDegree) * Math.PI / 180);
    }

    //绘制游标
    cursor_X = (float) ellipseOrigin.x + cursor_cosV * widthRadius;
    cursor_Y = (float) ellipseOrigin.y + cursor_sinV * widthRadius;

    // Half of 12 units. It nudges the left label to the right and, on Threerare, lifts both labels
    // five offsets above the cursor.
    cursorOffSet= (int) (UIUtils.getCWidth(12)*0.5f);

    // Square rectangle sized by the bitmap width and centred on the cursor point.
    Rect finderRect =new Rect();
    int bitmapWidth = cursorOrigin.getWidth();
    finderRect.left= (int) (cursor_X - bitmapWidth*0.5f);
    finderRect.right=finderRect.left+bitmapWidth;
    finderRect.top= (int) (cursor_Y - bitmapWidth*0.5f);
    finderRect.bottom=finderRect.top+bitmapWidth;

    Paint paint1 =new Paint();

    if(isLeft){
      canvas.drawBitmap(cursorOrigin,null,finderRect,paint1);
    }else{
      canvas.drawBitmap(cursorOrigin_right,null,finderRect,paint1);
    }

    //切换Cursor图标来表示正负状态
    int percentage = getPercentage(current_value, start_value, end_value);
    //SwitchMode   Get Location for Pro2/Ule
    if (Pro2AdvanceUI.isSwitchMode() || UltimateBTUI.isSwitchMode()){
      // The image picked here is shown on the next draw, because this frame's cursor has already
      // been drawn.
      if (percentage>0){
          if (isLeft) {
            cursorOrigin=effectiveOrigin;
          }else {
            cursorOrigin_right=effectiveOrigin;
          }
      }else{
        if (isLeft) {
          cursorOrigin=uneffectiveOrigin;
        }else {
          cursorOrigin_right=uneffectiveOrigin;
        }
      }
    }

    if (isLeft){
        Point point =new Point();
        point.x= (int) (cursor_X + cursorOffSet);
        point.y= (int) cursor_Y;
        if (PIDVID.isThreerare()){
          point.y= (int) (cursor_Y - cursorOffSet * 5);
        }
        this.drawString(canvas, point, percentage,true);
    }else{
        Point point =new Point();
        point.x= (int) cursor_X;
        point.y= (int) cursor_Y;
        if (PIDVID.isThreerare()){
          point.y= (int) (cursor_Y - cursorOffSet * 5);
        }
        this.drawString(canvas, point, percentage,false);
    }

  }

  //绘制文字
  private void drawString(Canvas canvas, Point point, int current_value,boolean isLeft) {
    //文字不占用空间
    if (current_value<=0)return;

    if (Pro2AdvanceUI.isSwitchMode())return;
    if (PIDVID.isXBoxOneS()){
      return;
    }

    // Draws the value as white text over a black copy one unit down and to the right, which gives
    // a drop shadow. Left labels start to the right of the point and right labels end to its left;
    // both sit below it by the offset plus the text height.
    int pX=point.x;
    int pY=point.y;

    String cur_str = String.valueOf(current_value);

    int width_offset = UIUtils.getCWidth(9);
    int height_offset = UIUtils.getCWidth(9);

    //1.准备画笔
    Paint paint = new Paint();
    paint.setAntiAlias(true);
    paint.setStyle(Paint.Style.FILL);
    paint.setTextSize(UIUtils.getCWidth(15));
    paint.setTypeface(FontUtils.getTypeface());
    paint.setColor(Color.BLACK);
    paint.setTextAlign(Paint.Align.LEFT);

    int str_cur_width = (int) paint.measureText(cur_str);

    Paint.FontMetrics fm = paint.getFontMetrics();
    // ascent is negative, so leading minus ascent gives a positive line height above the baseline.
    int height = (int) Math.ceil(fm.leading - fm.ascent);

    //准备x,y坐标
    int centerXPoint;
    int centerYPoint;
    if (isLeft) {
      centerXPoint=pX + width_offset;
    } else {
      centerXPoint=pX - width_offset - str_cur_width;
    }

    centerYPoint=pY+ height_offset + height;

    //1.画双重文字
    //1.1画至背景上
    canvas.drawText(cur_str, centerXPoint, centerYPoint, paint);
    //1.2画置顶文字
    paint.setColor(Color.WHITE);
    int pp = UIUtils.getCWidth(1);
    canvas.drawText(cur_str, centerXPoint-pp,centerYPoint-pp, paint);

  }

  //注册广播,更新界面;
  private void initReceiver() {
    // Registered on the view's Context; removeReceiver must unregister on the same Context.
    IntentFilter filter =new IntentFilter();
    filter.addAction(TriggersDisplayViewReceiverAction);
    getContext().registerReceiver(receiver,filter,Context.RECEIVER_EXPORTED);
  }

  /**
   * Android throws IllegalArgumentException when unregistering a receiver that is not registered,
   * so call this once, after init.
   */
  public void removeReceiver() {
    getContext().unregisterReceiver(receiver);
    Log.d(TAG, "removeReceiver: ");
  }

 /* keys[9] value_l2
 keys[8] value_r2  (0-255)*/
  @Override
  public void readKeyWith(byte[] keys) {
    int value_l2= keys[9];
    if (value_l2<0){
      value_l2+=256;
    }

    int value_r2= keys[8];
    if (value_r2<0){
      value_r2+=256;
    }

    left_current_value =value_l2;
    right_current_value=value_r2;


    if (S_Triggers.isLR_Filp){
      left_current_value=value_r2;
      right_current_value=value_l2;
    }

    invalidate();
  }

  private void initReadKeysAndJoyDelegate() {
    // Being in this shared list is what makes readKeyWith receive reports;
    // removeReadKeysAndJoyDelegate takes the view out again.
    HIDChannel.readKeysAndJoyInterfaceList.add(this);
  }

  public void removeReadKeysAndJoyDelegate() {
    HIDChannel.readKeysAndJoyInterfaceList.remove(this);
  }

  //定时器
  TimerTask timerTask;
  Timer timer;
  /**
   * A Handler built without a Looper binds to the creating thread's looper, so each timer tick is
   * moved off the Timer thread and readKeysAndJoy runs on that looper.
   */
  Handler handler=new Handler(){
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      timer();
    }
  };

  private void timer(){
    HIDChannel.readKeysAndJoy();
  }

  //定时读取按键和摇杆
  private void initTimer() {
    if (PIDVID.isXboxWired()||PIDVID.isThree()||PIDVID.isPro2CY()
            ||PIDVID.isUsbRR2G()||PIDVID.isUltimateWired()||PIDVID.isUltimateBT()||PIDVID.isPro3()){
      return;
    }
    // Stops a second call from starting another timer.
    if (timerTask!=null)return;
    timerTask=new TimerTask() {
      @Override
      public void run() {
        Message msg=Message.obtain();
        handler.sendMessage(msg);
      }
    };
    timer=new Timer();
    // First tick after 50 ms, then one every 50 ms, about 20 reads a second.
    timer.schedule(timerTask,50,50);
  }

  public void removeTimer() {
    // Returns early when no timer is running, so repeated calls do nothing.
    if (timerTask==null)return;
    timerTask.cancel();
    timerTask=null;
    timer.cancel();
  }

  /**
   * Reloads the S_Triggers ranges and redraws on each settings broadcast.
   */
  public class TriggersDisplayViewReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
      RefreshUI();
      invalidate();
    }
  }

  /**
   * Copies the shared ranges into the gauges and swaps them when isLR_Filp is set, so each gauge
   * keeps the range of the trigger it shows. Example: left 80..128 and right 10..200 with swapping
   * on give the left gauge 10..200.
   */
  public void RefreshUI() {
    left_start_Value =S_Triggers.l_start_value;
    left_end_value= S_Triggers.l_end_value;
    right_start_Value=S_Triggers.r_start_value;
    right_end_value = S_Triggers.r_end_value;

    if (S_Triggers.isLR_Filp){
      int tmp=left_start_Value;
      int tmp2=left_end_value;

      left_start_Value=right_start_Value;
      left_end_value=right_end_value;

      right_start_Value=tmp;
      right_end_value=tmp2;
    }

    invalidate();
  }

  /**
   * Linear map: 0 → 0°, 128 → about 45.2°, 255 → 90°.
   */
  private float getAngle(int cal_value){
    float percentage=(cal_value*1.0f/255.0f) ;
     return percentage * 90;
  }

  /**
   * Returns 0 at or below start; otherwise the share of start..end reached, capped at 100.
   * Example: start 80, end 128, current 104 gives 24/48 = 50. If end equals start, the float
   * division gives infinity and the cap turns it into 100. An end below start gives a negative
   * result, which drawString does not draw.
   */
  private int getPercentage(int current_value, int start_value, int end_value){
    float percentage=0;
    if (current_value>start_value){
      percentage= ((current_value-start_value)*1.0f/(end_value-start_value))*100;
      if (percentage>100){
        percentage=100;
      }
    }
      return (int) percentage;
  }

}
