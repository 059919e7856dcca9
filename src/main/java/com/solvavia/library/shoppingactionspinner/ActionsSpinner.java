/*
 * An image button that, on a tap, shows a vertical QuickActionPopup of text and/or icon items and
 * forwards the chosen item to an OnItemSpinnerClickListener. Items are added through setAdapter,
 * which appends to the popup; updateItem first clears the popup and then adds the text items
 * again. onTouchEvent opens the popup, and the popup calls back onItemClick, which may swap the
 * button's image before notifying the listener.
 */
package com.solvavia.library.shoppingactionspinner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageButton;

import java.util.ArrayList;

public class ActionsSpinner extends ImageButton implements QuickActionPopup.OnActionItemClickListener{

	/**
	 * Receives the spinner, the tapped position and the item's action id; the setAdapter overloads
	 * give each item its index as its id.
	 */
	public  static interface OnItemSpinnerClickListener{
		public abstract void onItemSpinnerClick(ActionsSpinner spinnerParent, int position, int actionId);
	}
	
	//variable
	private boolean isShowWithItemPicker = false;
	/**
	 * When true, a chosen item's icon replaces the button image, which requires icons passed
	 * through one of the icon setAdapter overloads.
	 */
	private boolean isShowOnlyIconPicker;
	private OnItemSpinnerClickListener mListener;
	/**
	 * Coordinates of the last ACTION_DOWN, compared on ACTION_UP to tell a tap from a drag.
	 */
	private float xPress;
	private float yPress;
	private QuickActionPopup mPopup;
	private Drawable[] mArrDrawable;
	private String[] mArrItem;
	
	public ActionsSpinner(Context context) {
		super(context);
		setBackgroundDrawable(getResources().getDrawable(R.drawable.background_spinner_selector));
		// The popup anchors to this button and reports item taps back to onItemClick; the other
		// two constructors repeat this same setup.
		mPopup = new QuickActionPopup(context, QuickActionPopup.VERTICAL, ActionsSpinner.this);
		mPopup.setOnActionItemClickListener(ActionsSpinner.this);
	}
	
	public ActionsSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		//init object
		setBackgroundDrawable(getResources().getDrawable(R.drawable.background_spinner_selector));
		mPopup = new QuickActionPopup(context, QuickActionPopup.VERTICAL, ActionsSpinner.this);
		mPopup.setOnActionItemClickListener(ActionsSpinner.this);
	}
	
	public ActionsSpinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setBackgroundDrawable(getResources().getDrawable(R.drawable.background_spinner_selector));
		mPopup = new QuickActionPopup(context, QuickActionPopup.VERTICAL, ActionsSpinner.this);
		mPopup.setOnActionItemClickListener(ActionsSpinner.this);
	}
	
	public void setDisplayItemPicker(boolean isShow) {	
		this.isShowWithItemPicker = isShow;
	}
	
	public void setDisplayOnlyIconPicker() {
		this.isShowOnlyIconPicker = true;
	}
	
	public void setBackgroundForPopup(int resourceDropUpId, int resourceDropDownId) {
		mPopup.setBackgroundResources(resourceDropUpId, resourceDropDownId);
	}
	
	public void setFixWidthPopup(boolean b) {
		mPopup.setFixWidthArchor(b);
	}
	
	public void setAdapter(String[] arrItem) {
		// An empty array leaves the button unclickable. Items are appended, so repeated calls add
		// to the existing ones.
		if (arrItem.length > 0) {
			setClickable(true);
			this.mArrItem = arrItem;
			for(int i = 0; i < arrItem.length; i ++) {
				QuickActionItem mAction = new QuickActionItem(i, arrItem[i], null);
				mPopup.addActionItem(mAction);
			}
		} else {
			setClickable(false);
		}		
	}
	
	public void setAdapter(ArrayList<String> arlItem) {		
		// toArray fills this exactly sized array and the result is passed on, so an empty list
		// also disables clicks.
		this.mArrItem = new String[arlItem.size()]; 
		this.mArrItem = arlItem.toArray(mArrItem);
		setAdapter(mArrItem);
	}
	
	public void setAdapter(String[] arrItem, Drawable[] icon) {
		this.mArrItem = arrItem;
		this.mArrDrawable = icon;
		// icon must hold at least as many entries as arrItem; this overload leaves clickability
		// unchanged.
		for(int i = 0; i < arrItem.length; i ++) {
			QuickActionItem mAction = new QuickActionItem(i, arrItem[i], icon[i]);
			mPopup.addActionItem(mAction);
		}
	}
	
	public void setAdapter(Drawable[] icon) {
		this.mArrDrawable = icon;
		for(int i = 0; i < icon.length; i ++) {
			QuickActionItem mAction = new QuickActionItem(i, icon[i]);
			mPopup.addActionItem(mAction);
		}
	}
	
	public void updateItem(String[] arrItem) {
		mPopup.removeAllView();
		setAdapter(arrItem);
	}
	
	public void updateItem(ArrayList<String> arlItem) {
		mPopup.removeAllView();
		setAdapter(arlItem);
	}
		
	@Override
	public void onItemClick(QuickActionPopup source, int pos, int actionId) {
		if(isShowOnlyIconPicker) {
			// pos indexes the icon array, so the array must line up with the popup's item order.
			setImageDrawable(mArrDrawable[pos]);
		}
		// With no listener set, the tap does nothing further.
		if (mListener != null) {
			mListener.onItemSpinnerClick(ActionsSpinner.this, pos, actionId);
		}
		
	}
	
	public boolean onTouchEvent(MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN)
		{
			xPress = event.getX();
			yPress = event.getY();			
		}else if(event.getAction() == MotionEvent.ACTION_UP)
		{
			// A release within 5 pixels of the press on both axes counts as a tap. For example, a
			// press at (100, 40) and a release at (104, 43) opens the popup, but a release at
			// (106, 40) does not.
			if(event.getX() >= (xPress - 5) && event.getX() <= (xPress + 5) && event.getY() >= (yPress - 5) && event.getY() <= (yPress + 5))
			{
				mPopup.show(ActionsSpinner.this);				
			}
		}
		// Always passes the event on, so the ImageButton's own press and click handling still
		// runs.
		return super.onTouchEvent(event);
	}
	
	/**
	 * Set OnItemSpinnerClickListener
	 * @param listener
	 */
	public void setOnItemSpinnerClickListener(OnItemSpinnerClickListener listener)
	{
		this.mListener = listener;
	}

}
