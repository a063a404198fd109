/*
 * Lists hospital records in a RecyclerView, one card per HospitalDTO, and makes them searchable
 * through a Filter. Data arrives through addOxygen, which appends to both the displayed list and
 * the unfiltered source list. CustomFilter reads the source list, and publishResults replaces the
 * displayed list with its result. Each bound row wires its own click handlers: the image and the
 * read-more link open ViewMoreActivity, the contact area opens a dialog of contact entries backed
 * by ContactAdapter, and the map area either opens the map or asks the user to enable location or
 * network settings, recording the row position in a static field.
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
import com.daltenia.nepalhospital.activity.OxygenActivity;
import com.daltenia.nepalhospital.activity.ViewMoreActivity;
import com.daltenia.nepalhospital.utility.AppUtil;
import com.daltenia.nepalhospital.utility.NetworkManager;

import java.util.ArrayList;
import java.util.List;

public class OxygenAdapter extends RecyclerView.Adapter<OxygenAdapter.Holder> implements Filterable {
    private RecylerItemClickListner clickListener;
    /**
     * Static, so every adapter instance shares it. The map handler writes the row position here
     * just before a settings screen is opened, and code outside the adapter can read it.
     */
    public static int clickedItemPosition;

    /**
     * Rows currently displayed. getItemCount and onBindViewHolder read it, and publishResults
     * swaps it for the filter result.
     */
    private ArrayList<HospitalDTO> oxygenList = new ArrayList<>();
    /**
     * Unfiltered source list. It grows only through addOxygen and is handed by reference to
     * CustomFilter, so later additions are visible to the filter too.
     */
    private ArrayList<HospitalDTO> filterList = new ArrayList<>();
    CustomFilter filter;

    private LayoutInflater mLayoutInflater;
    Context mContext;

    /**
     * Position of the previously bound row. It starts at -1 so that the first bind, at position 0,
     * counts as moving downward.
     */
    int lastPosition = -1;

    /**
     * Reassigned on every contact click before being passed to showContactDialog.
     */
    ArrayList<String>  contactList = new ArrayList<String>();

    public OxygenAdapter(LayoutInflater layoutInflater, Context context) {
        this.mLayoutInflater = layoutInflater;
        this.mContext = context;
    }

    @Override
    public OxygenAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself. The parent is still
        // passed so that the row's layout params are resolved against it.
        View view = mLayoutInflater.inflate(R.layout.list_item_hospital, parent, false);
        return new OxygenAdapter.Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        holder.bindOxygen(oxygenList.get(position), position);
        // Direction is inferred from bind order. Binding 5 after 4 (scrolling down) plays
        // up_from_bottom; binding 3 after 9 (scrolling back) plays down_from_top.
        Animation animation = AnimationUtils.loadAnimation(mContext, (position > lastPosition) ?
                R.anim.up_from_bottom : R.anim.down_from_top);
        holder.itemView.startAnimation(animation);
        lastPosition = position;
    }

    @Override
    public int getItemCount() {
        return oxygenList.size();
    }

    /**
     * Holds the views of one row, which ButterKnife fills in the constructor. bindOxygen must run
     * on every rebind, because it replaces the texts, the image and all click listeners with ones
     * that capture the new HospitalDTO and position.
     */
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
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindOxygen(final HospitalDTO hospitalDTO, final int position) {
            hospital_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            hospital_nametv.setText(hospitalDTO.getName());
            hospital_addresstv.setText(hospitalDTO.getAddress());
            hospital_contacttv.setText(hospitalDTO.getContact());

            // The spinner stays visible until the Glide listener hides it on either success or
            // failure.
            hospital_image_progressbar.setVisibility(View.VISIBLE);
            // Both branches issue the same Glide request, and the offline branch only adds a
            // no-internet snackbar, so an image Glide has already cached can still be shown.
            // SOURCE caches the downloaded original data on disk, and one drawable serves as both
            // placeholder and error image.
            if (NetworkManager.isInternetConnectionAvailable(mContext)) {
                Glide.with(mContext).load(hospitalDTO.getImage())
                        .error(mContext.getResources().getDrawable(R.drawable.slider_error_image))
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                hospital_image_progressbar.setVisibility(View.GONE);
                                // Returning false lets Glide go on to apply the error drawable to
                                // the target as usual.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                hospital_image_progressbar.setVisibility(View.GONE);
                                // Returning false lets Glide set the loaded drawable into
                                // hospital_imageView itself.
                                return false;
                            }
                        }).placeholder(mContext.getResources().getDrawable(R.drawable.slider_error_image))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(hospital_imageView);

            } else {
                Glide.with(mContext).load(hospitalDTO.getImage())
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
                        }).placeholder(mContext.getResources().getDrawable(R.drawable.slider_error_image))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(hospital_imageView);
                showSnackbar(mContext.getResources().getString(R.string.no_internet));

            }

            // Tapping the image opens ViewMoreActivity with the hospital's main image under the
            // ad_image extra, the same key the read-more link uses for the ad image.
            hospital_imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(mContext, ViewMoreActivity.class);
                    intent.putExtra("title", hospitalDTO.getName());
                    intent.putExtra("ad_image", hospitalDTO.getImage());
                    mContext.startActivity(intent);
                }
            });

            // The read-more link is visible only when the record carries a non-empty ad image,
            // which is what that link displays.
            if (hospitalDTO.getAd_image().equalsIgnoreCase("")) {

                hospital_readmoretv.setVisibility(View.GONE);
            } else {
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

                    // Three cases. An empty contact string shows a snackbar and no dialog. A
                    // string containing commas is split by AppUtil.getcontact on ','. A single
                    // contact is wrapped in a one-item list, so showContactDialog always receives
                    // a list.
                    if (hospitalDTO.getContact().length() == 0) {
                        showSnackbar(mContext.getResources().getString(R.string.no_contact));

                    } else if (hospitalDTO.getContact().contains(",")) {
                        contactList = AppUtil.getcontact(hospitalDTO.getContact(), ",");
                        showContactDialog(contactList, mContext.getResources().getString(R.string.contact_dialog_title), "contact");

                    } else {
                        contactList = new ArrayList<String>();
                        contactList.add(hospitalDTO.getContact());
                        showContactDialog(contactList, mContext.getResources().getString(R.string.contact_dialog_title), "contact");
                    }
                }
            });
            map_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Both states are read at tap time, not bind time, so a tap reflects settings
                    // that changed after the row was drawn.
                    boolean ret_gps_status = NetworkManager.CheckGpsStatus(mContext);
                    boolean ret_internet_status = NetworkManager.isInternetConnectionAvailable(mContext);

                    // Four combinations: both on opens the map with name, address and coordinates;
                    // internet only asks to enable location; location only asks for a network;
                    // neither shows a combined dialog.
                    if (ret_internet_status == true && ret_gps_status == true) {
                        AppUtil.CallingMapActivtyFromHospital(mContext, hospitalDTO.getName(), hospitalDTO.getAddress(), hospitalDTO.getLatitude(), hospitalDTO.getLongitude());
                    } else if ((ret_internet_status == true && ret_gps_status == false) || (ret_internet_status == false && ret_gps_status == true)) {
                        if (ret_internet_status == true && ret_gps_status == false) {

                            final Dialog dialog = new Dialog(mContext);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.dialog_gpslocation);
                            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            dialog.show();
                            Button yes_button = dialog.findViewById(R.id.gpslocation_Yes);
                            Button no_button = dialog.findViewById(R.id.gpslocation_No);
                            yes_button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The position is recorded only if the user accepts. The
                                    // result returns to the hosting activity under request code 1,
                                    // and the cast requires mContext to be an OxygenActivity.
                                    clickedItemPosition = position;
                                    dialog.dismiss();
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    ((OxygenActivity) mContext).startActivityForResult(intent, 1);

                                }
                            });
                            no_button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();

                                }
                            });
                        }
                        if (ret_internet_status == false && ret_gps_status == true) {

                            final Dialog dialog = new Dialog(mContext);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.dialog_network);
                            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            dialog.show();
                            Button ok_button = dialog.findViewById(R.id.network_OK);
                            ok_button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Request code 2 marks a return from Wi-Fi settings opened
                                    // because location was on but the network was off.
                                    clickedItemPosition = position;
                                    dialog.dismiss();
                                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                                    ((OxygenActivity) mContext).startActivityForResult(intent, 2);
                                }
                            });
                        }


                    } else if (ret_internet_status == false && ret_gps_status == false) {

                        // Unlike the other two branches, this one stores the position before the
                        // dialog is shown, so it is set even if OK is never pressed.
                        clickedItemPosition = position;

                        final Dialog dialog = new Dialog(mContext);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_gps_network);
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialog.show();
                        Button ok_button = dialog.findViewById(R.id.gps_network_OK);

                        ok_button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // Opens Wi-Fi settings under request code 3, which tells this
                                // both-off case apart from codes 1 and 2.
                                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                                ((OxygenActivity) mContext).startActivityForResult(intent, 3);
                            }
                        });
                    }
                }
            });
        }

        /**
         * Forwards a click on the row to the registered listener with the holder's current adapter
         * position. Nothing happens while no listener is set.
         */
        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onClick(v, getAdapterPosition());
            }
        }

        void showSnackbar(String message) {
            // Anchored on contact_ll, so Snackbar finds the enclosing layout from this row's view.
            Snackbar snack = Snackbar.make(contact_ll, message, Snackbar.LENGTH_LONG);
            snack.show();
        }
    }

    public void setClickListener(RecylerItemClickListner itemClickListener) {
        clickListener = itemClickListener;
    }

    /**
     * Appends rather than replaces, adding the same items to both lists. Calling it twice with the
     * same list duplicates every row.
     */
    public void addOxygen(List<HospitalDTO> oxygenList) {
        this.oxygenList.addAll(oxygenList);
        this.filterList.addAll(oxygenList);
        notifyDataSetChanged();
    }

    /**
     * Builds a title-less dialog with a transparent window background, so the layout's own shape
     * shows, then fills its RecyclerView with the contacts. The close icon dismisses it.
     */
    private void showContactDialog(ArrayList<String> contacts, String title, String type) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.contact_list_dialogbox);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        TextView dialog_title_tv = dialog.findViewById(R.id.dialogList_title);
        dialog_title_tv.setText(title);

        RecyclerView recycler_list = dialog.findViewById(R.id.contact_recyclerView);
        ImageView close = dialog.findViewById(R.id.close);

        // The type given here is passed on to ContactAdapter unchanged.
        ContactAdapter adapter = new ContactAdapter(dialog.getLayoutInflater(), mContext);
        adapter.addContact(contacts, type);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        recycler_list.setLayoutManager(mLayoutManager);
        recycler_list.setItemAnimator(new DefaultItemAnimator());
        recycler_list.setAdapter(adapter);


        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }


    @Override
    public Filter getFilter() {
        // Created lazily on first request and then reused, so every search goes through the one
        // CustomFilter built around filterList.
        if (filter == null) {
            filter = new CustomFilter(filterList, this);
        }
        return filter;
    }

    //inner class
    private class CustomFilter extends Filter {

        /**
         * Adapter whose displayed list publishResults replaces.
         */
        OxygenAdapter adapter;
        ArrayList<HospitalDTO> filterList;

        public CustomFilter(ArrayList<HospitalDTO> filterList, OxygenAdapter adapter) {
            this.adapter = adapter;
            this.filterList = filterList;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            //CHECK CONSTRAINT VALIDITY
            if (constraint != null && constraint.length() > 0) {
                //CHANGE TO UPPER
                constraint = constraint.toString().toUpperCase();
                //STORE MATCHING HOSPITALS
                ArrayList<HospitalDTO> filteredhospital = new ArrayList<>();

                for (int i = 0; i < filterList.size(); i++) {
                    if (filterList.get(i).getName().toUpperCase().contains(constraint) || filterList.get(i).getAddress().toUpperCase().contains(constraint)) {

                        filteredhospital.add(filterList.get(i));
                    }
                }

                results.count = filteredhospital.size();
                results.values = filteredhospital;
            } else {
                results.count = filterList.size();
                results.values = new ArrayList<>(filterList);
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread. The displayed list becomes the result list object itself,
            // which for an empty search is a copy of filterList.
            adapter.oxygenList = (ArrayList<HospitalDTO>) results.values;
            //REFRESH
            adapter.notifyDataSetChanged();
        }
    }
}
