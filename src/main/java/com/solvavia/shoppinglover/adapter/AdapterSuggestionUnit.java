/*
 * Autocomplete adapter that filters a fixed copy of its starting items by prefix. The filter
 * compares each item's toString, after TextUtils.cleanAccent and lower-casing, with the
 * lower-cased typed text. A non-empty match list replaces the shown items.
 */
package com.solvavia.shoppinglover.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.solvavia.shoppinglover.R;

import java.util.ArrayList;
import java.util.Locale;

import org.solvavia.fw.adapter.ZooAdapter;
import org.solvavia.fw.helper.AndroidUtils;
import org.solvavia.fw.helper.TextUtils;

public class AdapterSuggestionUnit<T> extends ZooAdapter implements Filterable {
	private final ArrayList<T> itemsAll;
	private final ArrayList<T> suggestions;

	public AdapterSuggestionUnit(Context context, int textViewResourceId, ArrayList<T> items) {
		super(context, textViewResourceId, items);
		// The copy is taken at construction, so later changes to the shown items do not change the
		// pool the filter searches.
		this.itemsAll = (ArrayList<T>) items.clone();
		// Scratch list reused on every filtering pass; the results get their own copy of it.
		this.suggestions = new ArrayList<T>();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView txt;
		if (convertView == null) {
			convertView = AndroidUtils.getView(getContext(), R.layout.item_suggestion_adapter);
			txt = (TextView) convertView.findViewById(R.id.txt_item_suggestion);
			convertView.setTag(txt);
		} else {
			txt = (TextView) convertView.getTag();
		}
		txt.setText((CharSequence) getItem(position));
		return convertView;
	}

	@Override
	public Filter getFilter() {
		return nameFilter;
	}

	Filter nameFilter = new Filter() {
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults ret;
			// A null constraint returns empty results with count 0, which publishResults ignores.
			if (constraint != null) {
				suggestions.clear();
				for (T item : itemsAll) {
					// Both sides are lower-cased with the default locale, so typing "KG" matches
					// items "kg" and "kgs".
					if (TextUtils.cleanAccent(item.toString()).toLowerCase(Locale.getDefault())
							.startsWith(constraint.toString().toLowerCase(Locale.getDefault()))) {
						suggestions.add(item);
					}
				}
				ret = new FilterResults();
				ret.values = new ArrayList<T>(suggestions);
				ret.count = suggestions.size();
			} else {
				ret = new FilterResults();
			}
			return ret;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			@SuppressWarnings("unchecked")
			ArrayList<T> filteredList = (ArrayList<T>) results.values;
			// Only a non-empty result replaces the shown items; zero matches leave the previous
			// list visible instead of clearing it.
			if (results != null && results.count > 0) {
				clear();
				for (T c : filteredList) {
					add(c);
				}
				notifyDataSetChanged();
			}
		}
	};
}
