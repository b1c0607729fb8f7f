/*
 * Compound title bar that inflates R.layout.titlebar into itself and offers setters for its
 * titles, icons, texts and visibility. Taps on the back, right and custom-menu areas go through
 * onClick. onClick calls the listener set for that area or, when none is set, the hosting context
 * if it implements the matching interface. In the layout editor no child views are looked up, and
 * the null checks in the setters keep previews working.
 */
package com.prireno.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prireno.R;

/**
 * <p>
 * 界面标题栏
 * </p>
 *
 */
public class SWTitleBar extends LinearLayout implements View.OnClickListener {

	/**
	 * Public so callers can reach this title view directly; it is separate from centerTitle.
	 */
	public TextView titleText;
	private LinearLayout containerLayout, rightLayout, backLayout, menuLayout;
	private ImageView leftIcon, rightIcon, trailingIcon;
	private TextView leftText;
	private TextView rightText, centerTitle;
	/**
	 * Each listener takes precedence over the hosting context; null means onClick falls back to
	 * the context.
	 */
	private Callback rightListener;
	private OnFinishListener backListener;
	private Action menuListener;

	public SWTitleBar(Context context) {
		this(context, null);
	}

	public SWTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		initView(context);
	}

	/**
	 * Inflating with this as the root attaches the layout's views directly to the bar.
	 */
	private void initView(Context context) {
		View rect = LayoutInflater.from(context).inflate(R.layout.titlebar,
                this);

		if (!isInEditMode()) {
			containerLayout = (LinearLayout) rect
					.findViewById(R.id.titlebar_container);
			rightLayout = (LinearLayout) rect
					.findViewById(R.id.titlebar_right_layout);
			backLayout = (LinearLayout) rect
					.findViewById(R.id.titlebar_back_layout);
			menuLayout = (LinearLayout) rect
					.findViewById(R.id.titlebar_custom_menu_view_layout);

			titleText = (TextView) rect.findViewById(R.id.titlebar_title);
			leftIcon = (ImageView) rect.findViewById(R.id.titlebar_icon);
			leftText = (TextView) rect.findViewById(R.id.titlebar_text_view);
			centerTitle = (TextView) rect
					.findViewById(R.id.titlebar_center_title);
			rightIcon = (ImageView) rect
					.findViewById(R.id.titlebar_right_icon);
			rightText = (TextView) rect.findViewById(R.id.titlebar_right_text);
			trailingIcon = (ImageView) rect.findViewById(R.id.titlebar_custom_menu_view_icon);

			// All three areas share onClick, which tells them apart by view id.
			backLayout.setOnClickListener(this);
			menuLayout.setOnClickListener(this);
			rightLayout.setOnClickListener(this);
		}
	}

	public LinearLayout getMenuLayout() {
		return menuLayout;
	}

	/**
	 * Takes a string resource id; the String overload below sets literal text.
	 */
	public void setCenterTitle(int resId) {
		if (centerTitle != null)
			centerTitle.setText(resId);
	}

	public void setRightListener(Callback listener) {
		rightListener = listener;
	}

	public void setBackListener(OnFinishListener listener) {
		backListener = listener;
	}

	public void setMenuListener(Action listener) {
		menuListener = listener;
	}

	public void setCenterTitle(String text) {
		if (centerTitle != null) {
			centerTitle.setText(text);
		}
	}


	/**
	 * Has no null check, so it needs a real inflation rather than an editor preview.
	 */
	public void setBackClickable(boolean clickable) {
		backLayout.setClickable(clickable);
	}

	public TextView getCenterTitle() {
		return centerTitle;
	}

	public void setTitle(String title) {
		if (titleText != null) {
			titleText.setText(title);
		}
	}

	/**
	 * Colors the center title and the left and right texts, but not titleText.
	 */
	public void setTextColor(int color) {
		if (centerTitle != null) {
			centerTitle.setTextColor(color);
		}
		if (leftText != null) {
			leftText.setTextColor(color);
		}
		if (rightText != null) {
			rightText.setTextColor(color);
		}
	}

	/**
	 * Also makes the icon visible, so a hidden icon reappears once an image is set.
	 */
	public void setLeftIcon(int resId) {
		if (leftIcon != null) {
			leftIcon.setVisibility(View.VISIBLE);
			leftIcon.setImageResource(resId);
		}
	}

	public void setRightText(String title) {
		if (rightText != null) {
			rightText.setText(title);
		}
	}

	/**
	 * Forces the icon visible in the same way as setLeftIcon.
	 */
	public void setRightIcon(int resId) {
		if (rightIcon != null) {
			rightIcon.setVisibility(View.VISIBLE);
			rightIcon.setImageResource(resId);
		}
	}

	/**
	 * Shows the icon first if it is GONE or INVISIBLE, then sets the image.
	 */
	public void setTrailingIcon(int resId) {
		if (trailingIcon != null) {
			if (trailingIcon.getVisibility() == View.GONE
					|| trailingIcon.getVisibility() == View.INVISIBLE) {
				setTrailingIconVisibility(View.VISIBLE);
			}
			trailingIcon.setImageResource(resId);
		}
	}

	public void setTitleVisibility(int visible) {
		if (titleText != null) {
			titleText.setVisibility(visible);
		}
	}

	public void setLeftIconVisibility(int visible) {
		if (leftIcon != null) {
			leftIcon.setVisibility(visible);
		}
	}

	public void setRightTextVisibility(int visible) {
		if (rightText != null) {
			rightText.setVisibility(visible);
		}
	}

	public void setTrailingIconVisibility(int visible) {
		if (trailingIcon != null) {
			trailingIcon.setVisibility(visible);
		}
	}

	/**
	 * Example: a tap on the back area with no back listener calls onFinished on the context only
	 * if that context implements OnFinishListener; otherwise the tap does nothing.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.titlebar_back_layout) {
			if (backListener != null) {
				backListener.onFinished();
			} else {
				if (getContext() instanceof OnFinishListener) {
					((OnFinishListener) getContext()).onFinished();
				}
			}
		} else if (id == R.id.titlebar_right_layout) {
			if (rightListener != null) {
				rightListener.run();
			} else {
				if (getContext() instanceof Callback) {
					((Callback) getContext()).run();
				}
			}
		} else if (id == R.id.titlebar_custom_menu_view_layout) {
			if (menuListener != null) {
				menuListener.execute();
			} else {
				if (getContext() instanceof Action) {
					((Action) getContext()).execute();
				}
			}
		}
	}
}
