/*
 * Shows stations as RecyclerView rows, choosing one of three row layouts from each station's
 * category_id and sending taps to the StationClick callback passed to the constructor. setData
 * copies stations into a list of Object. getItemViewType classes each entry, and
 * onCreateViewHolder inflates the matching layout and holder. onBindViewHolder then hands the
 * entry to that holder's setStation, which fills the views and attaches the click listeners.
 * Entries that are not YojuStation objects are classed as groups.
 */
package com.jalrolio.yoju.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolio.yoju.R;
import com.jalrolio.yoju.context.AppConstants;
import com.jalrolio.yoju.entity.YojuStation;
import com.zenlevia.gmm.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class StationAdapter extends RecyclerView.Adapter  {

    public static final String TAG = "StationAdapter";

    private static final int TYPE_ENVIRONMENT = 1;
    private static final int TYPE_STATION_DETAIL = 2;
    private static final int TYPE_YUNTAI = 3;
    public static final int TYPE_GROUP = 4;

    LayoutInflater mInflater;
    /**
     * Holds Object rather than YojuStation so that the list returned by getmData can also carry
     * group entries, which getItemViewType reports as TYPE_GROUP.
     */
    List<Object> mData;
    Context context;

    /**
     * Returns the adapter's own backing list, so changes made through it change what the adapter
     * shows.
     */
    public List<Object> getmData() {
        return mData;
    }

    public StationAdapter(Context context, StationClick stationClick) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mData = new ArrayList<>();
        this.context = context;
        this.mStationClick = stationClick;
    }

    /**
     * Replaces the contents of the existing list instead of swapping the reference, so a list got
     * earlier from getmData stays in use; a null argument just empties it.
     */
    public void setData(List<YojuStation> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Camera category gives TYPE_YUNTAI, environment gives TYPE_ENVIRONMENT, and any other
        // category gives TYPE_STATION_DETAIL; a non-station entry is a group.
        if (mData.get(position) instanceof YojuStation) {
            YojuStation station = (YojuStation) mData.get(position);
            if (station.category_id == AppConstants.STATION_CATEGORY_CAMERA) {
                return TYPE_YUNTAI;//是云台
            } else if (station.category_id == AppConstants.STATION_CATEGORY_ENVIRONMENT) {//是环境
                return TYPE_ENVIRONMENT;
            } else {//是普通设备
                return TYPE_STATION_DETAIL;
            }
        } else {//是分组
            return TYPE_GROUP;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so the RecyclerView attaches the row itself; the view
        // type picks both the layout and the holder class.
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_STATION_DETAIL) {
            View view = LayoutInflater.from(context).inflate(R.layout.grid_layout_station, parent, false);
            holder = new StationHolder(view);
        } else if (viewType == TYPE_ENVIRONMENT) {
            View view = LayoutInflater.from(context).inflate(R.layout.grid_layout_station_envoriment, parent, false);
            holder = new StationEnvironmentHolder(view);
        } else if (viewType == TYPE_YUNTAI) {
            View view = LayoutInflater.from(context).inflate(R.layout.grid_layout_yuntai, parent, false);
            holder = new YuntaiHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Holders are told apart by class, and each entry is cast to YojuStation; the environment
        // row's click listener is set here, while the other two holders set theirs inside
        // setStation.
        if(holder instanceof StationHolder) {
            ((StationHolder) holder).setStation((YojuStation) mData.get(position));
        }else if (holder instanceof StationEnvironmentHolder){
            ((StationEnvironmentHolder) holder).itemView.setOnClickListener(   v ->
                mStationClick.clickEnvironmentStation((YojuStation) mData.get(position))
            );
            ((StationEnvironmentHolder) holder).setStation((YojuStation) mData.get(position));
        }
        else if (holder instanceof YuntaiHolder) {
            ((YuntaiHolder) holder).setStation((YojuStation) mData.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Converts width and height from dp to pixels and sets weight 1, so inside a LinearLayout this
     * child shares spare space with the other weighted children.
     */
    public LinearLayout.LayoutParams getLayoutParams(Context context, int width, int height) {
        LinearLayout.LayoutParams hanLp = new LinearLayout.LayoutParams(DensityUtils.dp2px(context, width), DensityUtils.dp2px(context, height));
        hanLp.weight = 1.0f;
        return hanLp;
    }


    /**
     * Starts from station_sc, which is what any category not listed in the switch gets.
     */
    public static int getImageResourceIdByCategoryId(int categoryId) {
        int imgResource = R.mipmap.station_sc;
        switch (categoryId) {
            case AppConstants.STATION_CATEGORY_DOOR:
                imgResource = R.mipmap.station_door;
                break;
            case AppConstants.STATION_CATEGORY_ENVIRONMENT:
                imgResource = R.mipmap.station_env;
                break;
            case AppConstants.STATION_CATEGORY_MOTION:
                imgResource = R.mipmap.station_motion;
                break;
            case AppConstants.STATION_CATEGORY_BUTTON:
                imgResource = R.mipmap.station_button;
                break;
            case AppConstants.STATION_CATEGORY_SMOKE:
                imgResource = R.mipmap.station_smoke;
                break;
            case AppConstants.STATION_CATEGORY_CAMERA:
                imgResource = R.mipmap.station_yuntai;
                break;
        }
        return imgResource;
    }

    class StationHolder extends RecyclerView.ViewHolder {
        YojuStation station;
        ImageView stationImageView;
        TextView stationNameTextView;
        View itemView;

        public StationHolder(View view) {
            super(view);
            itemView = view;
            stationImageView = view.findViewById(R.id.station_imageview);
            stationNameTextView = view.findViewById(R.id.station_textview);
        }
        /**
         * Sets the name and the icon from the category lookup, and adds a click listener that
         * passes both the station and its icon view to clickStationDetail.
         */
        public void setStation(YojuStation station) {
            this.station = station;
            stationNameTextView.setText(station.name);
            stationImageView.setImageResource(StationAdapter.getImageResourceIdByCategoryId(station.category_id));
            itemView.setOnClickListener(   v ->
                    mStationClick.clickStationDetail(station,stationImageView)
            );
        }
    }

    class StationEnvironmentHolder extends RecyclerView.ViewHolder {
        YojuStation station;
        TextView tv_temperature, tv_humidity, tv_light, stationNameTextView;

        View itemView;

        public StationEnvironmentHolder(View view) {
            super(view);
            itemView = view;
            tv_humidity = view.findViewById(R.id.tv_humidity);
            tv_light = view.findViewById(R.id.tv_light);
            tv_temperature = view.findViewById(R.id.tv_temperature);
            stationNameTextView = view.findViewById(R.id.station_textview);
        }

        /**
         * Expects current_value to hold at least three comma-separated fields: temperature,
         * humidity, then an integer light reading; fewer fields or a non-integer third field
         * throws. For example "25,60,12" gives temperature 25 through the temperature string
         * resource, humidity "60%", and light 12, which falls in the middle band.
         */
        public void setStation(YojuStation station) {
            this.station = station;
            stationNameTextView.setText(station.name);
            String[] datas = station.current_value.split(",");
            tv_temperature.setText( context.getString(R.string.temperature,datas[0]));
            tv_humidity.setText(datas[1] + "%");
            int light = Integer.parseInt(datas[2]);
            // Light from 1 to 8 shows the bright label and 9 to 17 the medium label; everything
            // else, including 0, negatives and 18 upward, shows the dark label.
            if (light > 0 && light < 9) {
                tv_light.setText("亮");
            } else if (light >= 9 && light < 18) {
                tv_light.setText("中等");
            } else {
                tv_light.setText("暗");
            }
        }
    }

    class YuntaiHolder extends RecyclerView.ViewHolder {
        YojuStation station;
        TextView stationNameTextView;
        View itemView;

        public YuntaiHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            stationNameTextView = itemView.findViewById(R.id.station_textview);
        }

        /**
         * Dims the name to 60 percent opacity and sends taps to clickYuntai.
         */
        public void setStation(YojuStation station) {
            this.station = station;
            stationNameTextView.setText(station.name);
            stationNameTextView.setAlpha(0.6f);
            itemView.setOnClickListener((v)->{
                mStationClick.clickYuntai(station);
            });
        }
    }

    /**
     * Receives taps from the three station row kinds; each method gets the tapped station, and
     * clickStationDetail also gets the row's icon view.
     */
    public interface StationClick {
        public void clickStationDetail(YojuStation station, ImageView view);

        public void clickYuntai(YojuStation station);

        public void clickEnvironmentStation(YojuStation station);
    }

    /**
     * Set once in the constructor and shared by every holder, since the holders are inner classes
     * of this adapter.
     */
    private StationClick mStationClick;

}
