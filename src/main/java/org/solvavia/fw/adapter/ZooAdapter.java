package org.solvavia.fw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Zoo adapter
 *
 * Contain some severals useful functions
 */
public abstract class ZooAdapter<T> extends ArrayAdapter<T> {

	/**
	 * LayoutInflater
	 */
	protected LayoutInflater inflater;
	
    /**
     * Constructor
     * 
     * @param context
     *          {@link Context}
     */
    public ZooAdapter(Context context) {
        super(context, -1, new ArrayList<T>());
        
        // Initial layout inflater
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

	/**
	 * Constructor
	 * 
	 * @param context
	 *          {@link Context}
	 * @param resource
	 *          The resource ID for a layout file containing a layout to use
	 *          when instantiating views.
	 * @param textViewResourceId
	 *          Id of textView
	 */
	public ZooAdapter(Context context, int resource, int textViewResourceId) {
		super(context, resource, textViewResourceId, new ArrayList<T>());
		
		// Initial layout inflater
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

    /**
     * Constructor
     * 
     * @param context
     *          {@link Context}
     * @param textViewResourceId
     *          textView resource id
     * @param objects
     *          object array
     */
    public ZooAdapter(Context context, int textViewResourceId, List<T> objects) {
        super(context, textViewResourceId, objects);
        
        // Initial layout inflater
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

	/**
	 * Constructor
	 *
	 * @param context
	 *          {@link Context}
	 * @param objects
	 *          object array
	 */
	public ZooAdapter(Context context, List<T> objects) {
		super(context, -1, objects);

		// Initial layout inflater
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Constructor
	 *
	 * @param context
	 *          {@link Context}
	 * @param resource
	 *          The resource ID for a layout file containing a layout to use
	 *          when instantiating views.
	 * @param textViewResourceId
	 *          Id of textView
	 * @param objects
	 *          object array
	 */
	public ZooAdapter(Context context, int resource, int textViewResourceId, List<T> objects) {
		super(context, resource, textViewResourceId, objects);

		// Initial layout inflater
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Add object array to adapter
	 *
	 * @param data
	 * 		Object array
	 */
	public final void addAllItem(Collection<T> data) {
		for (T item : data) {
			this.add(item);
		}
	}
}
