/*
 * Fragment base class that stores its host activity and resources in onAttach and provides toasts,
 * activity navigation and a reusable confirm dialog. The dialog and its content view are built on
 * the first showDialog call and reused. Later calls only refresh the text, button visibility,
 * cancel flags and listeners. The package's listener classes route button clicks and cancel events
 * back to this fragment's dismissing methods. The toast methods do nothing before attach, the
 * navigation methods throw, and showDialog needs the activity already set.
 */
package com.quasavex.frame;

import com.prireno.R;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.prireno.common.utils.NumberInputUtils;

public class BaseFragment extends Fragment
{
	/**
	 * Set in onAttach; null before the fragment is attached.
	 */
	public Activity activity;

	private ImageView closeButton;

	public Resources resources;

	private LayoutInflater inflater;

	private Dialog dialog;

	private View contentView;

	/**
	 * Returns the found view uncast, so callers must cast it to the expected type.
	 */
	public Object findView( View view, int resId )
	{
		return view.findViewById( resId );
	}

	protected void dismissDialog()
	{
		if ( dialog != null && dialog.isShowing() )
			dialog.dismiss();
	}

	protected void showToast( int resId )
	{
		if ( activity != null )
			Toast.makeText( activity, resId, Toast.LENGTH_SHORT ).show();
	}

	protected void navigateTo( Class<?> clazz )
	{
		if ( activity == null )
			throw new IllegalStateException( "fragment not attached to activity" );
		activity.startActivity( new Intent( activity, clazz ) );
	}

	protected void navigateToWithExtra( Class<?> clazz, String key, Bundle bundle )
	{
		if ( activity == null )
			throw new IllegalStateException( "fragment not attached to activity" );
		Intent intent = new Intent( activity, clazz );
		intent.putExtra( key, bundle );
		activity.startActivity( intent );
	}

	/**
	 * 显示确认对话框
	 * 
	 * @param text
	 *            显示文字
	 * @param positiveText
	 *            确认按钮文字
	 * @param negativeText
	 *            取消按钮文字
	 */
	public void showDialog( String text, String positiveText, String negativeText )
	{
		// The inflater and dialog are created from the activity, so a call before onAttach throws
		// NullPointerException.
		if ( inflater == null )
			inflater = (LayoutInflater) activity.getSystemService( Activity.LAYOUT_INFLATER_SERVICE );

		if ( dialog == null )
		{
			dialog = new Dialog( activity, R.style.dialog_untran );
			// The view is inflated only when the dialog is first built, and the dialog is never
			// reset, so every later call reuses this one view.
			if ( contentView == null )
			{
				contentView = inflater.inflate( R.layout.model_confirm_dialog, null );
				dialog.setContentView( contentView );
			}
		}

		closeButton = (ImageView) contentView.findViewById( R.id.ciciview_close_confirm_dialog );

		TextView confirmTextView = (TextView) contentView.findViewById( R.id.text_confirm_dialog );
		Button positiveButton = (Button) contentView.findViewById( R.id.btn_confirm_dialog_positive );
		Button negativeButton = (Button) contentView.findViewById( R.id.btn_confirm_dialog_negative );
		// The message is converted to half-width characters by NumberInputUtils before display.
		confirmTextView.setText( NumberInputUtils.getInstance().toHalfWidth( text ) );
		// Null or empty button text hides that button.
		if ( TextUtils.isEmpty( positiveText ) == false )
		{
			positiveButton.setVisibility( View.VISIBLE );
			positiveButton.setText( positiveText );
		}
		else
		{
			positiveButton.setVisibility( View.GONE );
		}

		if ( TextUtils.isEmpty( negativeText ) == false )
		{
			negativeButton.setVisibility( View.VISIBLE );
			// The close icon is hidden whenever a negative button is shown, but the check below
			// shows it again if the positive button is hidden.
			closeButton.setVisibility( View.GONE );
			negativeButton.setText( negativeText );
		}
		else
		{
			negativeButton.setVisibility( View.GONE );
		}
		// With one or both buttons hidden, the divider is hidden and the dialog becomes cancelable
		// by back press and outside touch, e.g. ("Sure?", "OK", "") shows one button and the close
		// icon. With both buttons shown, the cancel flags are left as an earlier call set them.
		if ( positiveButton.getVisibility() == View.GONE || negativeButton.getVisibility() == View.GONE )
		{
			contentView.findViewById( R.id.divede_confirm_dialog ).setVisibility( View.GONE );
			dialog.setCancelable( true );
			dialog.setCanceledOnTouchOutside( true );
			closeButton.setVisibility( View.VISIBLE );
		}
		else
			contentView.findViewById( R.id.divede_confirm_dialog ).setVisibility( View.VISIBLE );
		// Fresh listeners are attached on every call, replacing the previous ones; all of them
		// only dismiss the dialog.
		closeButton.setOnClickListener( new CloseClickListener( this ) );
		positiveButton.setOnClickListener( new PositiveClickListener( this ) );
		negativeButton.setOnClickListener( new NegativeClickListener( this ) );
		dialog.setOnCancelListener( new DialogCancelListener( this ) );
		dialog.show();
	}

	/**
	 * Same behavior as dismissDialog and hideDialog; NegativeClickListener calls this one.
	 */
	protected void closeDialog()
	{
		if ( dialog != null && dialog.isShowing() )
			dialog.dismiss();
	}

	public void showToast( String text )
	{
		if ( activity != null )
			Toast.makeText( activity, text, Toast.LENGTH_SHORT ).show();
	}

	protected void hideDialog()
	{
		if ( dialog != null && dialog.isShowing() )
			dialog.dismiss();
	}

	@Override
	public void onAttach( Activity activity )
	{
		super.onAttach( activity );
		// Stores the activity that every helper in this class uses.
		this.activity = activity;
		resources = getResources();
	}
}
