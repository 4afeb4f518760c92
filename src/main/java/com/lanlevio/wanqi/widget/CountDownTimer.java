/*
 * Renders a countdown of days, hours, minutes and seconds in eight one-digit TextViews and steps
 * it down each second. setTime or setTotalSeconds turns a time into digits and writes them. start
 * schedules a java.util.Timer whose task only sends an empty message, and the handler calls tick,
 * which reads the digits back from the views and decrements them with carries from seconds up to
 * days. When the countdown runs past zero, tick shows zeros and calls stop, which clears the
 * shared timer and task fields so start can run again.
 */
package com.lanlevio.wanqi.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlevio.wanqi.R;

import java.util.Timer;
import java.util.TimerTask;

public class CountDownTimer extends LinearLayout {

	private Context context;
	private TextView dayDecadeView;
	private TextView dayUnitView;
	private TextView hourDecadeView;
	private TextView hourUnitView;
	private TextView minDecadeView;
	private TextView minUnitView;
	private TextView secDecadeView;
	private TextView secUnitView;
	private int dayTens;
	private int dayUnits;
	private int hourTens;
	private int hourUnits;
	private int minTens;
	private int minUnits;
	private int secTens;
	private int secUnits;
	/**
	 * Set by start and cleared by stop; its null check keeps start from creating a second timer
	 * while one is running.
	 */
	private Timer timer;
	private TimerTask timerTask;

	public CountDownTimer(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rootView = inflater.inflate(R.layout.view_count_down_timer, this);
		hourDecadeView = (TextView) rootView.findViewById(R.id.tv_hour_decade);
		hourUnitView = (TextView) rootView.findViewById(R.id.tv_hour_unit);
		dayDecadeView = (TextView) rootView.findViewById(R.id.tv_day_decade);
		dayUnitView = (TextView) rootView.findViewById(R.id.tv_day_unit);
		minDecadeView = (TextView) rootView.findViewById(R.id.tv_min_decade);
		minUnitView = (TextView) rootView.findViewById(R.id.tv_min_unit);
		secDecadeView = (TextView) rootView.findViewById(R.id.tv_sec_decade);
		secUnitView = (TextView) rootView.findViewById(R.id.tv_sec_unit);
	}

	/**
	 * The no-argument Handler constructor ties it to the looper of the thread that constructs the
	 * view, so tick, and every setText it makes, runs there rather than on the Timer's thread.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			CountDownTimer.this.tick();
		}
	};

	public void start() {
		if (timer == null) {
			timer = new Timer();
			timerTask = new TimerTask() {

				@Override
				public void run() {
					handler.sendEmptyMessage(0);
				}
			};
			// Zero initial delay: the first decrement happens right away, then one follows every
			// 1000 ms.
			timer.schedule(timerTask, 0, 1000);
		}
	}

	public void stop() {
		if (timer != null) {
			// A cancelled Timer rejects further scheduling, hence the null reset that makes the
			// next start create a fresh Timer and task.
			timer.cancel();
			timer = null;
		}
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
	}

	public void setTotalSeconds(int totalSeconds) {
		// Example: 3725 seconds gives 3725/60=62 minutes, 62/60=1 hour, 1/24=0 days; 1%24=1 hour,
		// 62%60=2 minutes, 3725%60=5 seconds, i.e. 0 days 01:02:05. Negative totals, or 365 days
		// and over, make setTime throw.
		int days = totalSeconds / 60 / 60 / 24;
		int hours = totalSeconds / 60 / 60 % 24;
		int minutes = totalSeconds / 60 % 60;
		int seconds = totalSeconds % 60;
		setTime(days, hours, minutes, seconds);
	}

	public void setTime(int day, int hour, int minute, int second) {
		// Valid days are 0 to 364, so the day tens value may be up to 36 and then fills its view
		// with two characters.
		if (day >= 365 || hour >= 24 || minute >= 60 || second >= 60 || day < 0 || hour < 0 || minute < 0 || second < 0) {
			throw new RuntimeException("Time format is error,please check out your code");
		}

		// Tens and units of each value, e.g. 23 hours gives tens 2 and units 3.
		dayTens = day / 10;
		dayUnits = day - dayTens * 10;
		hourTens = hour / 10;
		hourUnits = hour - hourTens * 10;
		minTens = minute / 10;
		minUnits = minute - minTens * 10;
		secTens = second / 10;
		secUnits = second - secTens * 10;

		updateViews();
	}

	private void updateViews() {
		// 修改时间为双数显示
		dayDecadeView.setText(dayTens + "");
		dayUnitView.setText(dayUnits + "");
		hourDecadeView.setText(hourTens + "");
		hourUnitView.setText(hourUnits + "");
		minDecadeView.setText(minTens + "");
		minUnitView.setText(minUnits + "");
		secDecadeView.setText(secTens + "");
		secUnitView.setText(secUnits + "");
	}

	@SuppressLint("UseValueOf")
	public Boolean tick() {
		Boolean timeUp = false;
		if (decrementWrapping9(secUnitView)) {
			if (decrementWrapping5(secDecadeView)) {
				if (decrementWrapping9(minUnitView)) {
					if (decrementWrapping5(minDecadeView)) {
						// Hour units wrap to 3 here: if the hour tens then wraps from 0 to 2 the 3
						// stays, so 00 becomes 23; if the tens only drops, as from 10, the else
						// branch below resets the units to 9, giving 09.
						if (decrementWrapping3(hourUnitView)) {
							if (decrementWrapping2(hourDecadeView)) {
								if (decrementWrapping9(dayUnitView)) {
									// Day tens wrapping means every digit was already zero, so the
									// wrap values written along the chain are replaced with zeros
									// below.
									if (decrementWrapping2(dayDecadeView)) {
										timeUp = true;
									}
								}
							} else {
								// Reached only when the hour units wrapped and the hour tens
								// merely decreased, e.g. 20 becomes 19.
								hourUnitView.setText(9 + "");
							}
						}
					}
				}
			}
		}
		if (timeUp) {
			dayDecadeView.setText("0");
			dayUnitView.setText("0");
			hourDecadeView.setText("0");
			hourUnitView.setText("0");
			minDecadeView.setText("0");
			minUnitView.setText("0");
			secDecadeView.setText("0");
			secUnitView.setText("0");
			stop();
		}

		return timeUp;
	}

	private boolean decrementWrapping5(TextView view) {
		boolean wrapped = false;
		// Reads the current digit from the view's text; a non-integer text makes Integer.valueOf
		// throw NumberFormatException.
		int currentNumber = Integer.valueOf(view.getText().toString());
		currentNumber--;
		// Going below 0 writes 5 and returns true so the caller carries into the next digit, as
		// for tens of seconds or minutes.
		if (currentNumber < 0) {
			view.setText(5 + "");
			wrapped = true;
		} else {
			view.setText(currentNumber + "");
		}
		return wrapped;
	}

	private boolean decrementWrapping9(TextView view) {
		boolean wrapped = false;
		int currentNumber = Integer.valueOf(view.getText().toString());
		currentNumber--;
		if (currentNumber < 0) {
			view.setText(9 + "");
			wrapped = true;
		} else {
			view.setText(currentNumber + "");
		}
		return wrapped;
	}

	private boolean decrementWrapping3(TextView view) {
		boolean wrapped = false;
		int currentNumber = Integer.valueOf(view.getText().toString());
		currentNumber--;
		if (currentNumber < 0) {
			view.setText(3 + "");
			wrapped = true;
		} else {
			view.setText(currentNumber + "");
		}
		return wrapped;
	}

	private boolean decrementWrapping2(TextView view) {
		boolean wrapped = false;
		int currentNumber = Integer.valueOf(view.getText().toString());
		currentNumber--;
		if (currentNumber < 0) {
			view.setText(2 + "");
			wrapped = true;
		} else {
			view.setText(currentNumber + "");
		}
		return wrapped;
	}

}
