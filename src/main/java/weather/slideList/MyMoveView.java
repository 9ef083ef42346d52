/*
 * Slides a full-screen main panel sideways over two side panels, each 84% of the screen wide, so
 * that a horizontal drag reveals the left or the right panel. dispatchTouchEvent tracks the finger
 * and move makes the main panel follow it. On release, moveToLeft, moveToRight or moveToMain snaps
 * the panel to a final position and records it in now_state. An animated snap posts a Runnable
 * every 10 ms that sends codes to mHandler, which steps the panel by a fifth of the panel width
 * and then ends with a non-animated snap. initScreenSize must run before measuring or layout,
 * because it sets the screen size and creates the panels.
 */
package weather.slideList;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class MyMoveView extends ViewGroup {

	public MainView main_show_view;
	public ItemViewLeft left_show_view;
	public ItemView right_show_view;
	private Handler handle;
	private final int TOUCH_STATE_REST = 0;
	private final int TOUCH_STATE_MOVING = 1;
	private final int MOVE_TO_REST = 0;

	private final int MOVE_TO_LEFT = 1;
	private final int MOVE_TO_RIGHT = 2;
	private int touch_state = TOUCH_STATE_REST;
	/**
	 * move_state records which side a drag from MAIN is heading toward. onLayout repositions the
	 * panels only while it is MOVE_TO_REST.
	 */
	private int move_state = MOVE_TO_REST;
	private int screen_w;
	private int screen_h;
	private int start_x;
	private int start_y;
	private boolean isMoved;
	/**
	 * Offset built up by the moveToMain animation. Each code-0 message moves the main panel this
	 * far back from its open position.
	 */
	private int move_x_v;

	/**
	 * Holds 0 when the main view is centred, 1 after moveToLeft (left panel open) and 2 after
	 * moveToRight (right panel open).
	 */
	private int now_state = MAIN;
	public static final int MAIN = 0;
	public static final int LEFT = 1;
	public static final int RIGHT = 2;
	/**
	 * Side panel width as a fraction of the screen. With screen_w 1000 the panels are 840 wide and
	 * one animation step is 168.
	 */
	private final float WIDTH_RATE = 0.84f;
	/**
	 * A release must exceed this drag distance to change state. initScreenSize resets it to a
	 * third of the screen width, for example 333 for a width of 1000.
	 */
	private int min_distance = 200;
	private boolean isAimationMoving = false;

	/**
	 * Codes 1 and 2 shift the main panel right or left by one step from its current left edge, and
	 * code 0 shifts it back by move_x_v. Codes 11, 12 and 10 end the left, right and main
	 * animations with a direct snap.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			synchronized (MyMoveView.this) {
				isAimationMoving = true;
				int move_change = (int) (screen_w * WIDTH_RATE / 5);
				int left = main_show_view.getView().getLeft();
				if (msg.what == 1) {
					move(move_change + left);
				}
				if (msg.what == 11) {
					isAimationMoving = false;
					moveToLeft(false);
				}

				if (msg.what == 2) {
					move(-1 * move_change + left);
				}

				if (msg.what == 12) {
					isAimationMoving = false;
					moveToRight(false);
				}

				if (msg.what == 0) {
					if (now_state == LEFT) {
						move(-1 * move_x_v);
					} else {
						move(move_x_v);
					}
				}

				if (msg.what == 10) {
					isAimationMoving = false;
					moveToMain(false);
				}

			}
		}

	};

	public MyMoveView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyMoveView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyMoveView(Context context, Handler handler) {
		super(context);
		handle = handler;
	}

	/**
	 * The panels are created only on the first call. The main panel is added last, so it is drawn
	 * above both side panels.
	 */
	public void initView() {

		if (main_show_view == null) {

			main_show_view = new MainView(getContext(), this, handle);
			left_show_view = new ItemViewLeft(getContext(), "left", this, handle);
			right_show_view = new ItemView(getContext(), "right", this, handle);

		}

		addView(left_show_view.getView());
		addView(right_show_view.getView());
		addView(main_show_view.getView());

	}

	public void initContent() {

	}

	/**
	 * In MAIN, start is the main panel's new left edge, and the sign of its previous left edge
	 * picks which side panel is visible. In LEFT or RIGHT, start is an offset from the open
	 * position: from LEFT with screen_w 1000, a start of -200 puts the edge at 640.
	 */
	public void move(int start) {
		int left = main_show_view.getView().getLeft();
		if (now_state == MAIN) {
			if (left > 0) {
				if (move_state != MOVE_TO_LEFT) {
					move_state = MOVE_TO_LEFT;

				}
				left_show_view.getView().setVisibility(View.VISIBLE);
				right_show_view.getView().setVisibility(View.GONE);

			} else if (left < 0) {
				if (move_state != MOVE_TO_RIGHT) {
					move_state = MOVE_TO_RIGHT;

				}
				right_show_view.getView().setVisibility(View.VISIBLE);
				left_show_view.getView().setVisibility(View.GONE);

			} else {
				move_state = MOVE_TO_REST;
			}

			main_show_view.getView().layout(start, 0, screen_w + start, screen_h);
		} else {
			left = (int) (screen_w * WIDTH_RATE);
			if (now_state == RIGHT) {
				left = left * (-1);
			}

			left += start;
			main_show_view.getView().layout(left, 0, screen_w + left, screen_h);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Nothing is placed during a drag, so a relayout cannot pull the main panel away from the
		// finger.
		if (move_state == MOVE_TO_REST)
			if (now_state == MAIN) {
				int w = (int) (screen_w * WIDTH_RATE);
				main_show_view.getView().layout(0, 0, screen_w, screen_h);
				left_show_view.getView().layout(0, 0, w, screen_h);
				right_show_view.getView().layout(screen_w - w, 0, screen_w, screen_h);

			} else if (now_state == LEFT) {
				moveToLeft(false);
			} else {
				moveToRight(false);
			}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		main_show_view.getView().measure(widthMeasureSpec, heightMeasureSpec);
		// The side panels are measured with an unspecified width, then fixed at 84% of the screen
		// by setWidth.
		left_show_view.getView().measure(0, heightMeasureSpec);
		right_show_view.getView().measure(0, heightMeasureSpec);
		left_show_view.setWidth((int) (screen_w * WIDTH_RATE));
		right_show_view.setWidth((int) (screen_w * WIDTH_RATE));
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// While an animation runs, touches go only to the children, so a drag cannot fight the
		// running steps.
		if (isAimationMoving)
			return super.dispatchTouchEvent(ev);

		int action = ev.getAction();
		float x = ev.getX();
		float y = ev.getY();
		switch (action) {

			case MotionEvent.ACTION_DOWN :
				super.dispatchTouchEvent(ev);
				start_y = (int) y;
				move_x_v = 0;
				if (touch_state == TOUCH_STATE_REST) {
					touch_state = TOUCH_STATE_MOVING;

					start_x = (int) x;
					isMoved = false;
					move_state = MOVE_TO_REST;
				}

				break;
			case MotionEvent.ACTION_MOVE :

				super.dispatchTouchEvent(ev);
				// Until a direction is decided, mostly vertical motion is left to the children and
				// onTouchEvent. Horizontal motion past 20 px starts a drag.
				if (!isMoved) {
					if (Math.abs((int) y - start_y) > Math.abs((int) x - start_x)) {
						super.onTouchEvent(ev);
						return true;
					} else if (Math.abs((int) x - start_x) > 20)
						isMoved = true;
				}

				if (isMoved) {
					if (touch_state == TOUCH_STATE_MOVING && Math.abs((int) x - start_x) > 10) {

						isMoved = true;
						int move_x_i = (int) x - start_x;
						// A drag toward the side that is already open is ignored and clears
						// isMoved, so the 20 px test runs again on the next move.
						if (move_x_i > 0 && now_state == LEFT) {
							isMoved = false;
							return true;
						} else if (move_x_i < 0 && now_state == RIGHT) {
							isMoved = false;
							return true;
						} else
							move(move_x_i);
					}
					return false;
				}

				break;

			// A cancel (a parent took the gesture) ends the touch as a release does.
			case MotionEvent.ACTION_CANCEL :
			case MotionEvent.ACTION_UP :

				if (touch_state == TOUCH_STATE_MOVING) {

					// A touch that never became a drag is forwarded as a plain tap, or its cancel.
					if (!isMoved) {
						super.dispatchTouchEvent(ev);
						touch_state = TOUCH_STATE_REST;
						return false;
					} else {
						// A drag longer than min_distance changes state: from MAIN it opens the
						// side that move recorded, and from either side it returns to MAIN. A
						// shorter drag snaps back to now_state.
						if (Math.abs((int) x - start_x) > min_distance) {

							if (now_state == MAIN) {
								if (move_state == MOVE_TO_LEFT) {
									moveToLeft(false);
								}
								if (move_state == MOVE_TO_RIGHT) {
									moveToRight(false);
								}

							} else {

								moveToMain(false);
							}
						} else {
							if (now_state == MAIN) {
								moveToMain(false);
							}
							if (now_state == LEFT) {
								moveToLeft(false);
							}
							if (now_state == RIGHT) {
								moveToRight(false);
							}
						}
						move_state = MOVE_TO_REST;

					}
				}

				super.onTouchEvent(ev);
				touch_state = TOUCH_STATE_REST;
				break;
		}

		return true;
	}

	public boolean getIsMoved() {
		return isMoved;
	}

	/**
	 * Animated from 0 with screen_w 1000, the panel steps to 168, 336, 504 and 672. There the
	 * remaining 168 no longer exceeds one step, so code 11 snaps it to 840 and sets LEFT.
	 */
	public void moveToLeft(boolean isAnimation) {
		if (!isAnimation) {
			int move_x = (int) (screen_w * WIDTH_RATE);
			left_show_view.getView().layout(0, 0, screen_w, screen_h);
			right_show_view.getView().layout(move_x, 0, 2 * move_x, screen_h);
			main_show_view.getView().layout(move_x, 0, screen_w + move_x, screen_h);
			now_state = LEFT;
		} else {
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					int move_change = (int) (screen_w * WIDTH_RATE / 5);
					int left = (int) (screen_w * WIDTH_RATE - main_show_view.getView().getLeft());
					Message message = new Message();
					if (left > move_change) {
						message.what = 1;
						mHandler.sendMessage(message);
						mHandler.postDelayed(this, 10);
					} else {
						message.what = 11;
						mHandler.sendMessage(message);
						mHandler.removeCallbacks(this);
					}
				}
			}, 0);
		}
	}

	/**
	 * Mirrors moveToLeft, but the main panel ends at minus the panel width with the right panel
	 * showing. The animated path first calls addCityContent on the right panel.
	 */
	public void moveToRight(boolean isAnimation) {
		if (!isAnimation) {
			int move_x = (int) (screen_w * WIDTH_RATE) * (-1);
			left_show_view.getView().layout(screen_w + move_x * 2, 0, move_x + screen_w, screen_h);
			right_show_view.getView().layout(move_x + screen_w, 0, screen_w, screen_h);
			main_show_view.getView().layout(move_x, 0, screen_w + move_x, screen_h);
			now_state = RIGHT;
		} else {

			right_show_view.addCityContent();
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					int move_change = (int) (screen_w * WIDTH_RATE / 5);
					int left = (int) (screen_w * WIDTH_RATE + main_show_view.getView().getLeft());
					Message message = new Message();
					if (left > move_change) {
						message.what = 2;
						mHandler.sendMessage(message);
						mHandler.postDelayed(this, 10);
					} else {
						message.what = 12;
						mHandler.sendMessage(message);
						mHandler.removeCallbacks(this);
					}
				}
			}, 0);
		}
	}

	/**
	 * Animated from LEFT at 840, each tick adds one step to move_x_v, giving 672, 504, 336 and
	 * 168. Code 10 then snaps the panel to 0.
	 */
	public void moveToMain(boolean isAnimation) {
		if (!isAnimation) {

			right_show_view.getView().setVisibility(View.VISIBLE);
			left_show_view.getView().setVisibility(View.VISIBLE);
			int w = (int) (screen_w * WIDTH_RATE);
			main_show_view.getView().layout(0, 0, screen_w, screen_h);
			left_show_view.getView().layout(0, 0, w, screen_h);
			right_show_view.getView().layout(screen_w - w, 0, screen_w, screen_h);
			now_state = MAIN;
		} else {
			move_x_v = 0;
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					int move_change = (int) (screen_w * WIDTH_RATE / 5);
					int left = Math.abs(main_show_view.getView().getLeft());
					Message message = new Message();
					if (left > move_change) {
						message.what = 0;
						move_x_v += move_change;
						mHandler.sendMessage(message);
						mHandler.postDelayed(this, 10);
					} else {
						message.what = 10;
						mHandler.sendMessage(message);
						mHandler.removeCallbacks(this);
					}
				}
			}, 0);
		}
	}

	/**
	 * Order matters here: the size and threshold are set before the panels are created and placed
	 * by moveToMain, and the panels' own initView runs last.
	 */
	public void initScreenSize(int w, int h) {
		screen_w = w;
		screen_h = h;
		setKeepScreenOn(true);
		min_distance = (int) (screen_w / 3.0);
		initView();
		initContent();
		moveToMain(false);
		right_show_view.initView();
		left_show_view.initView();

	}

	public int getNowState() {
		return now_state;
	}
}
