/*
 * Backs a side menu list with fourteen fixed rows: a search row, three section separators, six
 * items, three small items and a trailing spacer. Three parallel arrays indexed by list position
 * give each row's view type, label and icon, so they must keep the same length and order. The
 * setters store row positions or the spacer height and invalidate the list, so getView redraws
 * highlights and spacer size.
 */
package com.garlevex.live.earthview.maps.pro.gpsfinder.apps;

import android.content.Context;
import android.location.Geocoder;
import android.os.Build;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;

public class MeasureMenuAdapter extends BaseAdapter {

    /**
     * View type codes run 0 to 4, matching getViewTypeCount, as the list's view recycling
     * requires.
     */
    private static final int ITEM_TYPE_HEADING = 0;
    private static final int ITEM_TYPE_SEPARATOR = 1;
    private static final int ITEM_TYPE_ITEM = 2;
    private static final int ITEM_TYPE_SMALL_ITEM = 3;
    private static final int ITEM_TYPE_EMPTY = 4;

    private static final int[] itemTypes = {
        ITEM_TYPE_HEADING,
        ITEM_TYPE_SEPARATOR,
        ITEM_TYPE_ITEM,
        ITEM_TYPE_ITEM,
        ITEM_TYPE_ITEM,
        ITEM_TYPE_SEPARATOR,
        ITEM_TYPE_ITEM,
        ITEM_TYPE_ITEM,
        ITEM_TYPE_ITEM,
        ITEM_TYPE_SEPARATOR,
        ITEM_TYPE_SMALL_ITEM,
        ITEM_TYPE_SMALL_ITEM,
        ITEM_TYPE_SMALL_ITEM,
        ITEM_TYPE_EMPTY
    };

    /**
     * A 0 here marks the heading and spacer rows, whose labels are never set from this table.
     */
    private static final int[] labelIds = {
        0,
        R.string.section_measure,
        R.string.units,
        R.string.measure_distance,
        R.string.measure_area,
        R.string.section_mapview,
        R.string.mapview_map,
        R.string.mapview_satellite,
        R.string.mapview_terrain,
         R.string.section_more,
         R.string.savenshare,
         R.string.moreapps,
        R.string.about,	
        0
    };

    /**
     * A 0 id leaves the row with no left icon, as for the separators.
     */
    private static final int[] iconIds = {
        0,
        0,
        R.drawable.ic_metric,
        R.drawable.ic_distance,
        R.drawable.ic_area,
        0,
        R.drawable.ic_mapview_map,
        R.drawable.ic_mapview_satellite,
        R.drawable.ic_mapview_terrain,
        0,
        R.drawable.ic_action_save,
        R.drawable.ic_store,
        R.drawable.ic_about,
        0
    };

    /**
     * Holds the row's label view in the view's tag, so recycled rows skip findViewById.
     */
    public static class ViewHolder {
        public TextView label;
    }

    private final LayoutInflater inflater;
    private final MeasureMap map;
    /**
     * Spacer height passed to TextView.setHeight; it stays 0 until setEmptyHeight is called.
     */
    private int emptyHeight;
    /**
     * List positions of the highlighted tool row and map type row. Both start at 0, the search
     * row, which never gets a highlight.
     */
    private int selectedTool;
    private int selectedMapView;

    public MeasureMenuAdapter(MeasureMap map) {
        this.map = map;
        this.inflater = (LayoutInflater) map.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setEmptyHeight(int emptyHeight) {
        this.emptyHeight = emptyHeight;
        // Invalidation rebuilds the visible rows, so the spacer picks up the new height.
        notifyDataSetInvalidated();
    }

    public void setMeasureMode(MeasureMap.MeasureMode measureMode) {
        // DISTANCE selects row 3 and AREA row 4, the two measure rows. A mode not listed keeps the
        // previous selection.
        switch (measureMode) {
            case DISTANCE:
                selectedTool = 3;
                break;
            case AREA:
                selectedTool = 4;
                break;
        }
        notifyDataSetInvalidated();
    }

    public void setMapType(int mapType) {
        // map type values are matched to the rows of the map view section
        switch (mapType) {
            case GoogleMap.MAP_TYPE_NORMAL:
                selectedMapView = 6;
                break;
            case GoogleMap.MAP_TYPE_TERRAIN:
                selectedMapView = 8;
                break;
            // Hybrid highlights row 7, the satellite entry. Map types not listed keep the previous
            // highlight.
            case GoogleMap.MAP_TYPE_HYBRID:
                selectedMapView = 7;
                break;
        }
        notifyDataSetInvalidated();
    }

    @Override
    public int getCount() {
        return itemTypes.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        // Ids equal positions and the row set never changes, so ids stay stable.
        return true;
    }

    @Override
    public int getItemViewType(int position) {
        return itemTypes[position];
    }

    @Override
    public int getViewTypeCount() {
        return 5;
    }

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);

        if (itemViewType == ITEM_TYPE_HEADING) {
            // Without a geocoder backend, the search row becomes an empty layout.
            if (Geocoder.isPresent()) {
                // Before Lollipop the search row is a plain item with the search label and icon.
                // From Lollipop on it is an inline text field.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    ViewHolder viewHolder;
                    if (convertView == null) {
                        viewHolder = new ViewHolder();
                        convertView = inflater.inflate(R.layout.listitem_item, null);
                        viewHolder.label = (TextView) convertView.findViewById(R.id.item);
                        convertView.setTag(viewHolder);
                    } else {
                        viewHolder = (ViewHolder) convertView.getTag();
                    }
                    viewHolder.label.setText(android.R.string.search_go);
                    viewHolder.label.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search, 0, 0, 0);
                } else {
                    // Inflated anew on each call, with a new listener attached each time.
                    convertView = inflater.inflate(R.layout.listitem_edittext, null);
                    EditText search = (EditText) convertView.findViewById(R.id.search);
                    search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                            // A null event comes from an IME action. For a hardware Enter, only
                            // the key-down runs the search, so the key-up does not start a second
                            // one.
                            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                                // The search runs off the UI thread in AddressSearchTask, which
                                // pans the map or shows a not-found toast.
                                new AddressSearchTask(map).execute(v.getText().toString());
                                InputMethodManager inputMethodManager = (InputMethodManager) map.getSystemService(Context.INPUT_METHOD_SERVICE);
                                // Hides the keyboard using the focused view's window token, then
                                // closes the menu.
                                inputMethodManager.hideSoftInputFromWindow(map.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                map.closeMenu();
                            }
                            return true;
                        }
                    });
                }
            } else {
                convertView = inflater.inflate(R.layout.listitem_empty, null);
            }
        } else if (itemViewType == ITEM_TYPE_EMPTY) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.listitem_empty, null);
                viewHolder.label = (TextView) convertView.findViewById(R.id.empty);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The spacer height is reapplied on every bind, so recycled spacers follow
            // setEmptyHeight.
            viewHolder.label.setHeight(emptyHeight);
        } else {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                // Only separators, items and small items reach this switch, since the heading and
                // spacer are handled above.
                switch (itemViewType) {
                    case ITEM_TYPE_SEPARATOR:
                        convertView = inflater.inflate(R.layout.listitem_separator, null);
                        viewHolder.label = (TextView) convertView.findViewById(R.id.separator);
                        break;
                    case ITEM_TYPE_ITEM:
                        convertView = inflater.inflate(R.layout.listitem_item, null);
                        viewHolder.label = (TextView) convertView.findViewById(R.id.item);
                        break;
                    case ITEM_TYPE_SMALL_ITEM:
                        convertView = inflater.inflate(R.layout.listitem_small_item, null);
                        viewHolder.label = (TextView) convertView.findViewById(R.id.smallitem);
                        break;
                }
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Label and icon come from the parallel tables at this position; for example, row 7
            // gets mapview_satellite and its icon.
            viewHolder.label.setText(labelIds[position]);
            viewHolder.label.setCompoundDrawablesWithIntrinsicBounds(iconIds[position], 0, 0, 0);
            if (itemViewType == ITEM_TYPE_ITEM) {
                // The background is set both ways, so recycled rows lose stale highlights. With
                // selectedTool 3 and selectedMapView 6, rows 3 and 6 are highlighted and rows 2,
                // 4, 7 and 8 are normal.
                int backgroundId = (selectedTool == position || selectedMapView == position)
                                   ? R.drawable.background_selected
                                   : R.drawable.background_normal;
                viewHolder.label.setBackgroundResource(backgroundId);
            }
        }
        return convertView;
    }
}
