/*
 * Shows a searchable list of hospital rows in a RecyclerView and wires each row's taps to a detail
 * screen, a contact dialog or a map. addhealthCampaign appends to both the displayed list and the
 * master list. The lazily built CustomFilter reads the master list and publishes a new displayed
 * list, which getItemCount and onBindViewHolder then read. Each bind fills the row's text, loads
 * its image with Glide and installs click listeners that capture that row's hospital and position.
 * The map tap checks internet and GPS and either opens the map or asks the user to open a settings
 * screen. Before starting some of those screens it records the row in the static
 * clickedItemPosition.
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
import com.daltenia.nepalhospital.activity.HealthCampaignActivity;
import com.daltenia.nepalhospital.activity.ViewMoreActivity;
import com.daltenia.nepalhospital.utility.AppUtil;
import com.daltenia.nepalhospital.utility.NetworkManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps two lists: filterList holds every hospital ever added, and healthCampaignList is the one
 * the rows are drawn from.
 */
public class HealthCampaignAdapter extends RecyclerView.Adapter<HealthCampaignAdapter.Holder> implements Filterable {

    /**
     * Inflater supplied by the caller, used only to create row views.
     */
    private LayoutInflater mLayoutInflater;
    private RecylerItemClickListner clickListener;
    /**
     * Replaced by publishResults. After a filter it may point to a new filtered list or to a
     * copy of filterList.
     */
    private ArrayList<HospitalDTO> healthCampaignList = new ArrayList<>();
    /**
     * Used for Glide, resources, dialogs and intents; the map-settings paths cast it to
     * HealthCampaignActivity, so it must be that activity whenever those paths can run.
     */
    Context mContext;
    /**
     * Static, so it is shared by every adapter instance. It holds the position of the row whose
     * map tap led to a settings screen. In the case where both internet and GPS are off it is
     * written when the dialog appears; in the other cases it is written only when the user
     * confirms.
     */
    public static int clickedItemPosition;
    /**
     * Master list that only grows; the same instance is handed to CustomFilter, so items added
     * after the filter exists are still searched.
     */
    private ArrayList<HospitalDTO> filterList = new ArrayList<>();
    /**
     * Created on the first getFilter call and reused afterwards.
     */
    CustomFilter filter;
    /**
     * Position of the previous bind, deciding the animation direction; starting at -1 makes the
     * first bind, at 0, count as a bind further down the list.
     */
    int lastPosition = -1;

    public HealthCampaignAdapter(LayoutInflater currentActivityContext, Context mContext) {
        this.mLayoutInflater = currentActivityContext;
        this.mContext = mContext;
    }

    @Override
    public HealthCampaignAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = mLayoutInflater.inflate(R.layout.list_item_hospital, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        // position indexes the list currently shown, which may be a filtered one.
        final HospitalDTO hospital_Dto = healthCampaignList.get(position);
        holder.bindHealthCampaign(hospital_Dto, position);

        //adding animation
        Animation animation = AnimationUtils.loadAnimation(mContext,
                (position > lastPosition) ? R.anim.up_from_bottom
                        : R.anim.down_from_top);
        // A bind at a higher position than the last one slides up from the bottom, otherwise down
        // from the top; e.g. after binding 5, binding 6 uses up_from_bottom and binding 4 uses
        // down_from_top.
        holder.itemView.startAnimation(animation);
        lastPosition = position;
    }

    @Override
    public int getItemCount() {
        return healthCampaignList.size();
    }

    public void setClickListener(RecylerItemClickListner clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * healthCampaignList is whatever list the last filter published, so new items are appended to
     * it as they are, without being tested against the current query.
     */
    public void addhealthCampaign(List<HospitalDTO> healthCampaign) {
        healthCampaignList.addAll(healthCampaign);
        filterList.addAll(healthCampaign);
        notifyDataSetChanged();
    }

    /**
     * Scratch list replaced on every contact tap before being passed to showContactDialog.
     */
    ArrayList<String> contactList = new ArrayList<>();

    /**
     * Opens a dialog listing the given numbers through a ContactAdapter; tag is passed to
     * addContact unchanged, and the close icon only dismisses the dialog.
     */
    private void showContactDialog(ArrayList<String> contactList, String title, String tag) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.contact_list_dialogbox);
        // Replaces the default window background with a transparent color, so only the layout's
        // own drawing shows.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        dialog.show();
        TextView dialogList_title = dialog.findViewById(R.id.dialogList_title);
        dialogList_title.setText(title);
        RecyclerView contact_recyclerView = dialog.findViewById(R.id.contact_recyclerView);
        ImageView close = dialog.findViewById(R.id.close);
        ContactAdapter contactAdapter = new ContactAdapter(dialog.getLayoutInflater(), mContext);
        contactAdapter.addContact(contactList, tag);
        contact_recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        contact_recyclerView.setItemAnimator(new DefaultItemAnimator());
        contact_recyclerView.setAdapter(contactAdapter);

        //setting click
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public Filter getFilter() {
        // Built once, so its reference to the master list stays fixed for the adapter's lifetime.
        if (filter == null) {
            filter = new CustomFilter(filterList, HealthCampaignAdapter.this);
        }
        return filter;
    }


    /**
     * Field views are filled by ButterKnife.bind in the constructor, through
     * HealthCampaignAdapter$Holder_ViewBinding.
     */
    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.hospital_rl) RelativeLayout hospital_rl;
        @BindView(R.id.hospital_imageView) ImageView hospital_imageView;
        @BindView(R.id.hospital_image_progressbar) ProgressBar hospital_image_progressbar;
        @BindView(R.id.hospital_nametv) TextView hospital_nametv;
        @BindView(R.id.hospital_addresstv) TextView hospital_addresstv;
        @BindView(R.id.contact_ll) LinearLayout contact_ll;
        @BindView(R.id.map_ll) LinearLayout map_ll;
        @BindView(R.id.hospital_contacttv) TextView hospital_contacttv;
        @BindView(R.id.hospital_readmoretv) TextView hospital_readmoretv;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Runs on every bind, so a recycled row's listeners are replaced and always capture the
         * hospital and position of the data now shown.
         */
        public void bindHealthCampaign(final HospitalDTO hospitalDto, final int position) {
            hospital_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            hospital_nametv.setText(hospitalDto.getName());
            hospital_addresstv.setText(hospitalDto.getAddress());
            hospital_contacttv.setText(hospitalDto.getContact());


            // The spinner stays visible until Glide reports success or failure; both callbacks
            // return false, so Glide still sets the image or the error drawable itself.
            hospital_image_progressbar.setVisibility(View.VISIBLE);
            //setting imageVIew
            if (NetworkManager.isInternetConnectionAvailable(mContext)) {
                // SOURCE disk caching stores the downloaded original, and the error drawable
                // doubles as the placeholder while loading.
                Glide.with(mContext)
                        .load(hospitalDto.getImage())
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
                // Offline, the same request still runs, so an image already in Glide's caches can
                // still appear; a snackbar then reports that there is no connection.
                Glide.with(mContext)
                        .load(hospitalDto.getImage())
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
                showSnackbar(mContext.getResources().getString(R.string.no_internet));
            }

            // Tapping the image opens ViewMoreActivity with the row's main image; the read-more
            // link below passes ad_image instead.
            hospital_imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ViewMoreActivity.class);
                    intent.putExtra("title", hospitalDto.getName());
                    intent.putExtra("ad_image", hospitalDto.getImage());
                    mContext.startActivity(intent);
                }
            });

            // The read-more link is hidden when ad_image is empty; getAd_image must not return
            // null here.
            if (hospitalDto.getAd_image().equalsIgnoreCase("")) {
                hospital_readmoretv.setVisibility(View.GONE);
            } else {
                hospital_readmoretv.setVisibility(View.VISIBLE);
            }

            hospital_readmoretv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ViewMoreActivity.class);
                    intent.putExtra("title", hospitalDto.getName());
                    intent.putExtra("ad_image", hospitalDto.getAd_image());
                    mContext.startActivity(intent);
                }
            });

            //contact ll
            contact_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty contact only shows a snackbar. A value containing a comma goes to
                    // AppUtil.getcontact with "," as the separator, and any other value becomes a
                    // one-element list, so the dialog always gets a list.
                    if (hospitalDto.getContact().length() == 0) {
                        showSnackbar(mContext.getResources().getString(R.string.no_contact));
                    } else {
                        if (hospitalDto.getContact().contains(",")) {
                            contactList = AppUtil.getcontact(hospitalDto.getContact(), ",");
                            showContactDialog(contactList, mContext.getResources().getString(R.string.contact_dialog_title), "contact");
                        } else {
                            contactList = new ArrayList<>();
                            contactList.add(hospitalDto.getContact());
                            showContactDialog(contactList, mContext.getResources().getString(R.string.contact_dialog_title), "contact");
                        }
                    }
                }
            });
            //map ll
            map_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The four internet/GPS combinations each take one branch below. Distinct
                    // request codes, 3 when both are off, 2 when only internet is off and 1 when
                    // only GPS is off, identify which case started the settings screen.
                    boolean GPS_STATUS = NetworkManager.CheckGpsStatus(mContext);
                    boolean INTERNET = NetworkManager.isInternetConnectionAvailable(mContext);
                    if (!INTERNET && !GPS_STATUS) {
                        clickedItemPosition = position;
                        final Dialog gps_network = new Dialog(mContext);
                        gps_network.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        gps_network.setContentView(R.layout.dialog_gps_network);
                        gps_network.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        gps_network.show();
                        Button gps_network_OK = gps_network.findViewById(R.id.gps_network_OK);
                        gps_network_OK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                gps_network.dismiss();
                                // With both off, only the Wi-Fi settings screen is opened.
                                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                                ((HealthCampaignActivity) mContext).startActivityForResult(intent, 3);
                            }
                        });
                    } else if (!INTERNET && GPS_STATUS) {
                        final Dialog networkdialog = new Dialog(mContext);
                        networkdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        networkdialog.setContentView(R.layout.dialog_network);
                        networkdialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        networkdialog.show();
                        Button network_setting = networkdialog.findViewById(R.id.network_OK);
                        network_setting.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                clickedItemPosition = position;
                                networkdialog.dismiss();
                                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                                ((HealthCampaignActivity) mContext).startActivityForResult(intent, 2);
                            }
                        });
                    } else if (INTERNET && !GPS_STATUS) {
                        final Dialog gps_location = new Dialog(mContext);
                        gps_location.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        gps_location.setContentView(R.layout.dialog_gpslocation);
                        gps_location.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        gps_location.show();

                        Button YES = gps_location.findViewById(R.id.gpslocation_Yes);
                        Button NO = gps_location.findViewById(R.id.gpslocation_No);
                        YES.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                clickedItemPosition = position;
                                gps_location.dismiss();
                                Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                ((HealthCampaignActivity) mContext).startActivityForResult(i, 1);
                            }
                        });
                        NO.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Declining only closes the dialog; clickedItemPosition is left
                                // unchanged.
                                gps_location.dismiss(); //closing dialog
                            }
                        });
                    } else if (INTERNET && GPS_STATUS) {
                        // With both available, the map opens directly with the hospital's name,
                        // address and coordinates.
                        AppUtil.CallingMapActivtyFromHospital(mContext, hospitalDto.getName(), hospitalDto.getAddress(), hospitalDto.getLatitude(), hospitalDto.getLongitude());
                    }
                }
            });
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onClick(v, getAdapterPosition());
            }
        }

        void showSnackbar(String message) {
            // Anchored to a view inside the row, so Snackbar searches that row's ancestors for a
            // container to show in.
            Snackbar.make(contact_ll, message, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Holds the adapter to update and the reference to its master list passed in by getFilter.
     */
    private class CustomFilter extends android.widget.Filter {

        HealthCampaignAdapter adapter;
        ArrayList<HospitalDTO> filterList;

        public CustomFilter(ArrayList<HospitalDTO> filterList, HealthCampaignAdapter adapter) {
            this.adapter = adapter;
            this.filterList = filterList;
        }

        /**
         * Runs off the UI thread. Matching is a case-insensitive substring test on name or
         * address, so "kath" matches the address "Kathmandu". A null or empty query returns
         * a copy of filterList.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            if (constraint != null && constraint.length() > 0) {
                //makes all string to upperCase in case of string insensitive
                constraint = constraint.toString().toUpperCase();
                ArrayList<HospitalDTO> filteredList = new ArrayList<>();
                for (int i = 0; i < filterList.size(); i++) {
                    // getName and getAddress must not return null for any item.
                    if (filterList.get(i).getName().toUpperCase().contains(constraint) || filterList.get(i).getAddress().toUpperCase().contains(constraint)) {
                        filteredList.add(filterList.get(i));
                    }
                }
                results.count = filteredList.size();
                results.values = filteredList;
            } else {
                results.count = filterList.size();
                // A copy keeps the shown list and the master list separate objects, so
                // addhealthCampaign does not add the same items twice to one list.
                results.values = new ArrayList<>(filterList);
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread; values is typed as Object, hence the cast, and the swapped
            // list is what getItemCount and onBindViewHolder read from now on.
            adapter.healthCampaignList = (ArrayList<HospitalDTO>) results.values;
            adapter.notifyDataSetChanged();
        }
    }

}
