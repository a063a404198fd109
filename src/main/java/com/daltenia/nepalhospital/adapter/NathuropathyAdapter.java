/*
 * Feeds a RecyclerView with hospital rows kept in two lists: nathuropathyList is what is shown,
 * and filterList keeps everything ever added. addNathuropathy appends to both, and CustomFilter
 * searches filterList by name or address and swaps in its result as the shown list. Each bound row
 * loads its image with Glide, opens ViewMoreActivity from the image or the read-more link, and
 * lists contacts in a dialog. A map tap checks internet and GPS, then either opens the map or
 * shows a dialog that sends the user to a settings screen with request code 1, 2 or 3. The static
 * clickedItemPosition records which row started that settings trip.
 */
package com.daltenia.nepalhospital.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.daltenia.nepalhospital.Interface.RecylerItemClickListner;
import com.daltenia.nepalhospital.Model.Hospital.HospitalDTO;
import com.daltenia.nepalhospital.R;
import com.daltenia.nepalhospital.activity.NathuropathyActivity;
import com.daltenia.nepalhospital.activity.ViewMoreActivity;
import com.daltenia.nepalhospital.utility.AppUtil;
import com.daltenia.nepalhospital.utility.NetworkManager;

import java.util.ArrayList;
import java.util.List;

public class NathuropathyAdapter extends RecyclerView.Adapter<NathuropathyAdapter.Holder> implements Filterable {
    /**
     * Static, so one value is shared by every instance of this adapter. The map dialogs write the
     * tapped row's position here before a settings screen is launched.
     */
    public static int clickedItemPosition;
    private RecylerItemClickListner clickListener;
    /**
     * The list that getItemCount and onBindViewHolder read. publishResults replaces it wholesale
     * with the filter's result list.
     */
    private ArrayList<HospitalDTO> nathuropathyList;
    private LayoutInflater mLayoutInflater;
    Context mContext;
    /**
     * Created lazily by getFilter and then reused for every query.
     */
    CustomFilter filter;
    /**
     * The unfiltered set of rows. It only grows, through addNathuropathy, and it is the list
     * CustomFilter searches.
     */
    ArrayList<HospitalDTO> filterList;
    /**
     * Starting at -1 makes the first bind, at position 0, count as moving down the list.
     */
    int lastPosition = -1;
    /**
     * Shared by all rows and overwritten on each contact tap before the dialog is built from it.
     */
    ArrayList<String> contactList = new ArrayList<>();

    public NathuropathyAdapter(LayoutInflater layoutInflater, Context mContext) {
        nathuropathyList = new ArrayList<>();
        filterList = new ArrayList<>();
        this.mLayoutInflater = layoutInflater;
        this.mContext = mContext;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.list_item_hospital, parent, false);
        Holder pharmacyHolder = new Holder(view);
        return pharmacyHolder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.bindNathuropathy(nathuropathyList.get(position), position);
        // A position above the last bound one means the list is moving down, so the row rises from
        // the bottom. For example, binding 5 after 4 picks up_from_bottom, and binding 3 after 8
        // picks down_from_top.
        Animation animation = AnimationUtils.loadAnimation(mContext, (position > lastPosition) ?
                R.anim.up_from_bottom : R.anim.down_from_top);
        holder.itemView.startAnimation(animation);
        // Updated after the animation is chosen, so the next bind compares against this row.
        lastPosition = position;

    }

    @Override
    public int getItemCount() {
        return nathuropathyList.size();
    }

    public void setClickListener(RecylerItemClickListner clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * While a filter is active the shown list is the filter's result. New items are then appended
     * to it as they are, without being checked against the current query.
     */
    public void addNathuropathy(List<HospitalDTO> nathuropathy) {
        nathuropathyList.addAll(nathuropathy);
        filterList.addAll(nathuropathy);
        // Redraws every row, because the change is not reported as a specific range.
        notifyDataSetChanged();
    }

    /*************************Show Contact List Dialog******************/
    private void showContactDialog(ArrayList<String> contactList, String title, String type) {
        // Builds a title-less dialog whose list has one row per string in contactList. type is
        // passed through to ContactAdapter unchanged, and the close icon dismisses the dialog.
        final Dialog dialog;
        TextView contact_list_title;
        ContactAdapter contactAdapter;
        RecyclerView contact_recyclerview;
        ImageView close_dialog_img;
        dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.contact_list_dialogbox);
        // The transparent window background leaves only the layout's own drawn background visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        contact_list_title = dialog.findViewById(R.id.dialogList_title);
        contact_list_title.setText(title);
        contact_recyclerview =  dialog.findViewById(R.id.contact_recyclerView);
        close_dialog_img= dialog.findViewById(R.id.close);
        // The contact adapter uses the dialog's inflater, so its rows are inflated for the
        // dialog's window.
        contactAdapter = new ContactAdapter(dialog.getLayoutInflater(),mContext);
        contactAdapter.addContact(contactList,type);
        contact_recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        contact_recyclerview.setItemAnimator(new DefaultItemAnimator());
        contact_recyclerview.setAdapter(contactAdapter);
        close_dialog_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Only one CustomFilter is made, and it holds the same filterList object as this adapter.
     * Items added later are therefore searched too.
     */
    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new CustomFilter(filterList, this);
        }
        return filter;
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.hospital_rl)
        RelativeLayout hospital_rl;
        @BindView(R.id.hospital_imageView)
        ImageView hospital_imageView;
        @BindView(R.id.hospital_image_progressbar)
        ProgressBar hospital_image_progressbar;
        @BindView(R.id.hospital_nametv)
        TextView hospital_nametv;
        @BindView(R.id.hospital_addresstv)
        TextView hospital_addresstv;
        @BindView(R.id.contact_ll)
        LinearLayout contact_ll;
        @BindView(R.id.map_ll)
        LinearLayout map_ll;
        @BindView(R.id.hospital_contacttv)
        TextView hospital_contacttv;
        @BindView(R.id.hospital_readmoretv)
        TextView hospital_readmoretv;




        public Holder(View itemView) {
            super((itemView));
            // Runs the generated NathuropathyAdapter$Holder_ViewBinding, which assigns every
            // @BindView field below from itemView.
            ButterKnife.bind(this, itemView);


        }

        /**
         * Runs on every bind, so a recycled row gets all of its text, image and listeners replaced
         * for the new item. position is captured by the map dialogs for clickedItemPosition.
         */
        public void bindNathuropathy(final HospitalDTO hospitalDTO, final int position) {

            hospital_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            hospital_nametv.setText(hospitalDTO.getName());
            hospital_addresstv.setText(hospitalDTO.getAddress());
            hospital_contacttv.setText(hospitalDTO.getContact());


            // The spinner is shown on each bind and hidden by whichever Glide callback fires, on
            // success or on failure. Both callbacks return false, so Glide still places the image
            // or the error drawable itself.
            hospital_image_progressbar.setVisibility(View.VISIBLE);
            // The online and offline branches send the same Glide request. SOURCE disk caching
            // keeps the original download, so an image loaded earlier can still appear offline.
            if (NetworkManager.isInternetConnectionAvailable(mContext)) {
                Glide.with(mContext)
                        .load(hospitalDTO.getImage())
                        .error(mContext.getResources().getDrawable(R.drawable.slider_error_image))
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                hospital_image_progressbar.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                hospital_image_progressbar.setVisibility(View.GONE);
                                return false;
                            }
                        })

                        .placeholder(mContext.getResources().getDrawable(R.drawable.slider_error_image))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(hospital_imageView);
            } else {
                Glide.with(mContext)
                        .load(hospitalDTO.getImage())
                        .error(mContext.getResources().getDrawable(R.drawable.slider_error_image))
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                hospital_image_progressbar.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                hospital_image_progressbar.setVisibility(View.GONE);
                                return false;
                            }
                        })

                        .placeholder(mContext.getResources().getDrawable(R.drawable.slider_error_image))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(hospital_imageView);
                // Shown each time a row is bound while offline, so scrolling repeats the message.
                showSnackbar(mContext.getResources().getString(R.string.no_internet));
            }

            // The image tap passes the main image under the key "ad_image", while read-more passes
            // the ad image under the same key.
            hospital_imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, ViewMoreActivity.class);
                    intent.putExtra("title", hospitalDTO.getName());
                    intent.putExtra("ad_image", hospitalDTO.getImage());
                    mContext.startActivity(intent);
                }
            });

            // An empty ad image hides the read-more link. getAd_image() must not be null, or the
            // equalsIgnoreCase call throws.
            if(hospitalDTO.getAd_image().equalsIgnoreCase("")){
                hospital_readmoretv.setVisibility(View.GONE);
            }else{
                hospital_readmoretv.setVisibility(View.VISIBLE);
            }

            hospital_readmoretv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ViewMoreActivity.class);
                    intent.putExtra("title", hospitalDTO.getName());
                    intent.putExtra("ad_image", hospitalDTO.getAd_image());
                    mContext.startActivity(intent);
                }
            });


            contact_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // getContact() must not be null. An empty value shows a snackbar instead of
                    // the dialog. A value with commas is split into one dialog row per part.
                    // Otherwise the whole value becomes a single row.
                    if (hospitalDTO.getContact().length() == 0) {
                        showSnackbar(mContext.getResources().getString(R.string.no_contact));
                    } else if (hospitalDTO.getContact().contains(",")) {
                        contactList = AppUtil.getcontact(hospitalDTO.getContact(),",");
                        showContactDialog(contactList,mContext.getResources().getString(R.string.contact_dialog_title),"contact");

                    } else {
                        // A fresh list is built here so the shared contactList field does not
                        // carry rows left over from an earlier tap.
                        contactList = new ArrayList<>();
                        contactList.add(hospitalDTO.getContact());
                        showContactDialog(contactList,mContext.getResources().getString(R.string.contact_dialog_title),"contact");
                    }

                }
            });

            map_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // There are four outcomes. With both internet and GPS on, the map opens. With
                    // exactly one off, a dialog for the missing one appears. With both off, a
                    // combined dialog appears.
                    boolean gpsStatus = NetworkManager.CheckGpsStatus(mContext);
                    boolean isinternetAvailable = NetworkManager.isInternetConnectionAvailable(mContext);
                    if ((isinternetAvailable == true && gpsStatus == true)) {
                        AppUtil.CallingMapActivtyFromHospital(mContext, hospitalDTO.getName(), hospitalDTO.getAddress(), hospitalDTO.getLatitude(), hospitalDTO.getLongitude());
                    } else if ((isinternetAvailable == true && gpsStatus == false) || (isinternetAvailable == false && gpsStatus == true)) {
                        // Internet is on but GPS is off. "Yes" records the row, closes the dialog
                        // and opens location settings with request code 1. "No" only closes it.
                        if (isinternetAvailable == true && gpsStatus == false) {
                            final Dialog dialog = new Dialog(mContext);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.dialog_gpslocation);
                            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            dialog.show();
                            Button btYes = dialog.findViewById(R.id.gpslocation_Yes);
                            Button btNo = dialog.findViewById(R.id.gpslocation_No);
                            btYes.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    clickedItemPosition = position;
                                    dialog.dismiss();
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    ((NathuropathyActivity) mContext).startActivityForResult(intent, 1);
                                }
                            });
                            btNo.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }
                        // GPS is on but internet is off. The only button records the row and opens
                        // Wi-Fi settings with request code 2.
                        if (isinternetAvailable == false && gpsStatus == true) {
                            final Dialog dialog = new Dialog(mContext);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.dialog_network);
                            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            dialog.show();
                            Button btOk = dialog.findViewById(R.id.network_OK);
                            btOk.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    clickedItemPosition = position;
                                    dialog.dismiss();
                                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                                    ((NathuropathyActivity) mContext).startActivityForResult(intent, 2);
                                }
                            });
                        }
                    } else if (isinternetAvailable == false && gpsStatus == false) {
                        // Unlike the other two dialogs, this one records the row as soon as the
                        // dialog is shown, before its button is pressed. The button then opens
                        // Wi-Fi settings with request code 3.
                        clickedItemPosition = position;
                        final Dialog dialog = new Dialog(mContext);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_gps_network);
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialog.show();
                        Button btOk = dialog.findViewById(R.id.gps_network_OK);
                        btOk.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                dialog.dismiss();
                                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                                ((NathuropathyActivity) mContext).startActivityForResult(intent, 3);
                            }
                        });
                    }

                }
            });

        }

        /**
         * Forwards a click on the holder to clickListener with the row's current adapter position,
         * and does nothing if no listener has been set.
         */
        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onClick(v, getAdapterPosition());
            }
        }

        void showSnackbar(String s) {
            // The snackbar is anchored on this row's contact view. Snackbar.make then attaches it
            // to a parent found by walking up from that view.
            Snackbar.make(contact_ll, s, Snackbar.LENGTH_LONG).show();
        }

    }

    /**
     * Filter runs performFiltering on a worker thread and publishResults on the UI thread, so only
     * publishResults touches the adapter.
     */
    private class CustomFilter extends Filter {

        NathuropathyAdapter adapter;
        ArrayList<HospitalDTO> filterList;

        public CustomFilter(ArrayList<HospitalDTO> filterList, NathuropathyAdapter adapter) {
            this.adapter = adapter;
            this.filterList = filterList;
        }

        /**
         * Matching ignores case by upper-casing the query and each name and address. For example,
         * "val" becomes "VAL" and matches "Valley Clinic" through "VALLEY CLINIC". Every name and
         * address must be non-null.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            //CONSTRAINT TO UPPER
            if (constraint != null && constraint.length() > 0) {
                constraint = constraint.toString().toUpperCase();

                //STORE OUR FILTERED ITEMS
                ArrayList<HospitalDTO> filteredList = new ArrayList<>();

                // Items are scanned in filterList order, so matches keep the order in which they
                // were added.
                for (int i = 0; i < filterList.size(); i++) {
                    //MATCH BY NAME OR ADDRESS
                    if (filterList.get(i).getName().toUpperCase().contains(constraint) ||filterList.get(i).getAddress().toUpperCase().contains(constraint)) {
                        filteredList.add(filterList.get(i));
                    }
                }

                // count and values always describe the same list, for both the match branch and
                // the empty-query branch.
                results.count = filteredList.size();
                results.values = filteredList;
            } else {
                // A null or empty query returns a copy of filterList, so the shown list and the
                // full list stay two lists.
                results.count = filterList.size();
                results.values = new ArrayList<>(filterList);

            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // The cast holds because performFiltering always stores an ArrayList in values.
            // Afterwards the shown list is the filter's own list, separate from filterList.
            adapter.nathuropathyList = (ArrayList<HospitalDTO>) results.values;

            //REFRESH
            adapter.notifyDataSetChanged();
        }
    }

}
