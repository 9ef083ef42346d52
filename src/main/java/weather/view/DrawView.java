/*
 * Draws two five-point temperature line charts on one view, readings 0–4 as an orange upper series
 * and 5–9 as a blue lower series. The constructor lifts every reading by 10 when any is below -10,
 * and again if one still is, recording the total shift in cha. The draw method uses the shifted
 * values for positions but subtracts cha from each label, so the text shows the readings as passed
 * in. All sizes go through px2dip, which scales by screen density.
 */
package weather.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Point;
import android.view.View;
import android.view.WindowManager;

public class DrawView extends View {
	/**
	 * Total added to every reading by the constructor: 0, 10 or 20.
	 */
	int cha = 0;
	/**
	 * Holds the caller's own array, so the constructor's shifts change the caller's values too;
	 * draw reads indices 0 to 9, so at least ten entries are needed.
	 */
	int tem[] = new int[10];
	Context context;

	public DrawView(Context context, int[] mytem) {
		super(context);
		this.context = context;
		tem = mytem;

		// Example: a lowest reading of -25 becomes -15 here with cha 10, then -5 in the next pass
		// with cha 20, and its label prints -5 - 20 = -25.
		for (int i = 0; i < mytem.length; i++) {
			if (mytem[i] < -10)// 果温度小于-10，将一直垂下去
			{
				cha = 10;
				for (int j = 0; j < mytem.length; j++)
					mytem[j] = mytem[j] + 10;
				break;
			}
		}

		// Runs on values already lifted once, so it only fires for readings first below -20.
		for (int i = 0; i < mytem.length; i++) {
			if (mytem[i] < -10)// 果温度小于-10，将一直垂下去
			{
				cha = 20;
				for (int j = 0; j < mytem.length; j++)
					mytem[j] = mytem[j] + 10;
				break;
			}
		}
	}

	// override draw
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		int half;

		WindowManager wm = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();

		Paint p = new Paint();// 创建画笔
		p.setColor(Color.rgb(249, 190, 0));
		p.setAntiAlias(true);

		p.setStrokeWidth(px2dip(1));

		PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0,
				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG); // 抗锯齿
		canvas.setDrawFilter(pfd);

		// With half at 10, points sit at 1/10, 3/10 … 9/10 of the display width, the centres of
		// five equal columns.
		half = 10;
		// Starts at 0, so when every reading is negative the top is taken as 0.
		int MAX = 0;
		for (int i = 0; i < 5; i++)
			if (tem[i] > MAX)
				MAX = tem[i];
		int MAX2 = 0;
		for (int i = 5; i < 10; i++)
			if (tem[i] > MAX2)
				MAX2 = tem[i];
		// Higher readings get smaller y and sit higher; e.g. MAX 30 and tem[1] 25 give (30 - 25) *
		// 3 + 20 = 35 before scaling.
		Point p0 = new Point(0, px2dip(((MAX - tem[0]) * 5 + 15)));// 前一天
		Point p1 = new Point(width / half, px2dip(((MAX - tem[0]) * 3 + 20)));// 创建一个点对象
		Point p2 = new Point(width / half * 3, px2dip(((MAX - tem[1]) * 3 + 20)));
		Point p3 = new Point(width / half * 5, px2dip(((MAX - tem[2]) * 3 + 20)));
		Point p4 = new Point(width / half * 7, px2dip(((MAX - tem[3]) * 3 + 20)));
		Point p5 = new Point(width / half * 9, px2dip(((MAX - tem[4]) * 3 + 20)));
		Point p5_1 = new Point(width / half * 10, px2dip(((MAX - tem[4])
				* 3 + 20)));

		// 给前五天画点弄线
		p.setTextSize(px2dip(12));
		canvas.drawText(tem[0] - cha + "°", p1.x - px2dip(5), p1.y
				- px2dip(7), p);
		canvas.drawText(tem[1] - cha + "°", p2.x - px2dip(5), p2.y
				- px2dip(7), p);
		canvas.drawText(tem[2] - cha + "°", p3.x - px2dip(5), p3.y
				- px2dip(7), p);
		canvas.drawText(tem[3] - cha + "°", p4.x - px2dip(5), p4.y
				- px2dip(7), p);
		canvas.drawText(tem[4] - cha + "°", p5.x - px2dip(5), p5.y
				- px2dip(7), p);

		canvas.drawCircle(p1.x, p1.y, px2dip(5), p);
		canvas.drawCircle(p2.x, p2.y, px2dip(5), p);
		canvas.drawCircle(p3.x, p3.y, px2dip(5), p);
		canvas.drawCircle(p4.x, p4.y, px2dip(5), p);
		canvas.drawCircle(p5.x, p5.y, px2dip(5), p);

		canvas.drawLine(p0.x, p0.y, p1.x, p1.y, p);
		canvas.drawLine(p1.x, p1.y, p2.x, p2.y, p); // 画线，并指定起点和终点的坐标
		canvas.drawLine(p2.x, p2.y, p3.x, p3.y, p);
		canvas.drawLine(p3.x, p3.y, p4.x, p4.y, p);
		canvas.drawLine(p4.x, p4.y, p5.x, p5.y, p);
		canvas.drawLine(p5.x, p5.y, p5_1.x, p5_1.y, p);

		p.setColor(Color.rgb(0, 210, 254));
		// The offset of 75 puts the lower series below the upper one's band.
		Point p6_1 = new Point(0, px2dip(((MAX2 - tem[5]) * 5 + 60)));// 前一天
		Point p6 = new Point(width / half, px2dip(((MAX2 - tem[5]) * 3 + 75)));// 创建一个点对象
		Point p7 = new Point(width / half * 3,
				px2dip(((MAX2 - tem[6]) * 3 + 75)));
		Point p8 = new Point(width / half * 5,
				px2dip(((MAX2 - tem[7]) * 3 + 75)));
		Point p9 = new Point(width / half * 7,
				px2dip(((MAX2 - tem[8]) * 3 + 75)));
		Point p10 = new Point(width / half * 9,
				px2dip(((MAX2 - tem[9]) * 3 + 75)));
		Point p10_1 = new Point(width / half * 10,
				px2dip(((MAX2 - tem[9]) * 3 + 75)));

		// 给后五天画点弄线
		canvas.drawText(tem[5] - cha + "°", p6.x - px2dip(5), p6.y
				+ px2dip(14), p);
		canvas.drawText(tem[6] - cha + "°", p7.x - px2dip(5), p7.y
				+ px2dip(14), p);
		canvas.drawText(tem[7] - cha + "°", p8.x - px2dip(5), p8.y
				+ px2dip(14), p);
		canvas.drawText(tem[8] - cha + "°", p9.x - px2dip(5), p9.y
				+ px2dip(14), p);
		canvas.drawText(tem[9] - cha + "°", p10.x - px2dip(5), p10.y
				+ px2dip(14), p);

		canvas.drawCircle(p6.x, p6.y, px2dip(5), p);
		canvas.drawCircle(p7.x, p7.y, px2dip(5), p);
		canvas.drawCircle(p8.x, p8.y, px2dip(5), p);
		canvas.drawCircle(p9.x, p9.y, px2dip(5), p);
		canvas.drawCircle(p10.x, p10.y, px2dip(5), p);

		// Uses p6.y at both ends, so this lead-in is level.
		canvas.drawLine(p6_1.x, p6.y, p6.x, p6.y, p);
		canvas.drawLine(p6.x, p6.y, p7.x, p7.y, p); // 画线，并指定起点和终点的坐标
		canvas.drawLine(p7.x, p7.y, p8.x, p8.y, p);
		canvas.drawLine(p8.x, p8.y, p9.x, p9.y, p);
		canvas.drawLine(p9.x, p9.y, p10.x, p10.y, p);
		canvas.drawLine(p10.x, p10.y, p10_1.x, p10_1.y, p);
	}

	/**
	 * Multiplies by display density and adds 0.5 before truncating; at density 1.5, 5 becomes 8.
	 * Truncation is toward zero, so negative inputs round differently.
	 */
	public int px2dip(float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// 这里我返回的是int，所以有一个加0.5然后取整的过程
		// 你如果根据情况需要精确的数值可以自己改动
		return (int) (pxValue * scale + 0.5f);
	}

	/**
	 * Gives the same result as px2dip.
	 */
	public int dip2px(float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

}
