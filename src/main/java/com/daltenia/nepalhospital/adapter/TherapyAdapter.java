/*
 * Shows hospital records (HospitalDTO) as animated RecyclerView rows and lets the user search
 * them. addTherapy appends records both to therapyList, the rows currently shown, and to
 * filterList, the full set; CustomFilter matches a query against filterList and swaps the matching
 * list into therapyList. Holder.bindTherapy fills each row, loads its image with Glide and wires
 * clicks that open ViewMoreActivity, a contact-number dialog built on ContactAdapter, or a map
 * screen. When the map needs GPS or network that is off, a dialog stores the row in the static
 * clickedItemPosition and leads to system settings through startActivityForResult, so the context
 * must then be a TherapyActivity.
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
import com.daltenia.nepalhospital.activity.TherapyActivity;
import com.daltenia.nepalhospital.activity.ViewMoreActivity;
import com.daltenia.nepalhospital.utility.AppUtil;
import com.daltenia.nepalhospital.utility.NetworkManager;

import java.util.ArrayList;
import java.util.List;

public class TherapyAdapter extends RecyclerView.Adapter<TherapyAdapter.Holder> implements Filterable {
    Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Backs getItemCount and onBindViewHolder; publishResults replaces this reference with each
     * filter result, so it can hold a subset of filterList.
     */
    private ArrayList<HospitalDTO> therapyList = new ArrayList<>();
    /**
     * Every record passed to addTherapy, in order; the filter searches this list, not therapyList.
     */
    private ArrayList<HospitalDTO> filterList = new ArrayList<>();
    private RecylerItemClickListner clickListener;
    /**
     * Static and public, so it is shared by all adapter instances; it is set to a row's position
     * around a settings request from the map dialogs.
     */
    public static int clickedItemPosition;
    // for animation
    int lastPosition = -1;
    /**
     * Created lazily by getFilter and then reused.
     */
    CustomFilter filter;

    public TherapyAdapter(LayoutInflater inflater, Context context) {
        mLayoutInflater = inflater;
        mContext = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the layout params are resolved against it.
        View view = mLayoutInflater.inflate(R.layout.list_item_hospital, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        holder.bindTherapy(therapyList.get(position), position);
        // A row bound at a higher position than the previous bind slides up from the bottom,
        // others slide down from the top: with lastPosition 4, binding 5 uses up_from_bottom and
        // binding 3 uses down_from_top. The initial -1 makes the first bind, position 0, slide up.
        Animation animation = AnimationUtils.loadAnimation(mContext, (position > lastPosition) ? R.anim.up_from_bottom
                : R.anim.down_from_top);
        holder.itemView.startAnimation(animation);
        // Recorded after the animation is chosen, so the next bind compares against this row.
        lastPosition = position;

    }

    @Override
    public int getItemCount() {
        return therapyList.size();
    }


    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * ButterKnife fills these package-private fields through the generated binding when the
         * constructor calls bind; they become null again once that binding is unbound.
         */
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

        /**
         * Runs on every bind, so each listener is recreated and captures this row's record and
         * position; a recycled holder does not keep the previous row's handlers.
         */
        public void bindTherapy(final HospitalDTO hospitalDTO, final int position) {
            hospital_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            hospital_nametv.setText(hospitalDTO.getName());
            hospital_addresstv.setText(hospitalDTO.getAddress());
            hospital_contacttv.setText(hospitalDTO.getContact());
            // The spinner is shown before each load and hidden by either listener callback,
            // whether the image arrives or fails.
            hospital_image_progressbar.setVisibility(View.VISIBLE);
            if (NetworkManager.isInternetConnectionAvailable(mContext)) {
                Glide.with(mContext).

                        load(hospitalDTO.getImage())
                        .error(mContext.getResources().getDrawable(R.drawable.slider_error_image))
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                                hospital_image_progressbar.setVisibility(View.GONE);
                                // Returning false lets Glide go on to apply the error drawable
                                // itself.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> target, boolean b, boolean b1) {
                                hospital_image_progressbar.setVisibility(View.GONE);
                                // Returning false lets Glide set the loaded drawable into the
                                // image view as usual.
                                return false;
                            }
                        })
                        .placeholder(mContext.getResources().getDrawable(R.drawable.slider_error_image))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(hospital_imageView);

            } else {

                // Offline, the same request is still issued, so an image already cached on disk
                // can still appear; a no-internet snackbar follows.
                Glide.with(mContext).
                        load(hospitalDTO.getImage())
                        .error(mContext.getResources().getDrawable(R.drawable.slider_error_image))
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                                hospital_image_progressbar.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> target, boolean b, boolean b1) {
                                hospital_image_progressbar.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .placeholder(mContext.getResources().getDrawable(R.drawable.slider_error_image))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(hospital_imageView);
                showSnackbar(mContext.getResources().getString(R.string.no_internet));


            }
            hospital_imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent ad_image_intent = new Intent(mContext, ViewMoreActivity.class);
                    ad_image_intent.putExtra("title", hospitalDTO.getName());
                    ad_image_intent.putExtra("ad_image", hospitalDTO.getImage());
                    mContext.startActivity(ad_image_intent);

                }
            });
            // A record with an empty ad image hides the read-more link; getAd_image is
            // dereferenced here, so it must return non-null.
            if (hospitalDTO.getAd_image().equalsIgnoreCase("")) {
                hospital_readmoretv.setVisibility(View.GONE);
            } else {
                hospital_readmoretv.setVisibility(View.VISIBLE);
            }

            hospital_readmoretv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent ad_image_intenet = new Intent(mContext, ViewMoreActivity.class);
                    ad_image_intenet.putExtra("title", hospitalDTO.getName());
                    // Same extras as the image click, except that the ad image rather than the row
                    // image is sent under the ad_image key.
                    ad_image_intenet.putExtra("ad_image", hospitalDTO.getAd_image());
                    mContext.startActivity(ad_image_intenet);

                }
            });

            contact_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty contact shows a snackbar; one with commas, such as "01-111,01-222",
                    // is handed to AppUtil.getcontact with the comma separator; any other value
                    // becomes a one-item list. getContact must return non-null.
                    if (hospitalDTO.getContact().length() == 0) {
                        showSnackbar(mContext.getResources().getString(R.string.no_contact));
                    } else if (hospitalDTO.getContact().contains(",")) {
                        // contactList is one adapter field reused by every row; each click
                        // replaces it before the dialog reads it.
                        contactList = AppUtil.getcontact(hospitalDTO.getContact(), ",");
                        showContactDialog(contactList, mContext.getResources().getString(R.string.contact_dialog_title), "contact");
                    } else {
                        contactList = new ArrayList<>();
                        contactList.add(hospitalDTO.getContact());
                        showContactDialog(contactList, mContext.getResources().getString(R.string.contact_dialog_title), "contact");

                    }
                }
            });


            map_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    boolean isgpsEnable = NetworkManager.CheckGpsStatus(mContext);
                    boolean isinternetEnable = NetworkManager.isInternetConnectionAvailable(mContext);
                    // Four cases from the two flags: both on opens the map; network on with GPS
                    // off offers location settings (request code 1); GPS on with network off
                    // offers Wi-Fi settings (code 2); both off offers Wi-Fi settings (code 3).
                    if (isinternetEnable && isgpsEnable) {
                        AppUtil.CallingMapActivtyFromHospital(mContext, hospitalDTO.getName(),
                                hospitalDTO.getAddress(), hospitalDTO.getLatitude(), hospitalDTO.getLongitude());

                    } else if ((isinternetEnable && !isgpsEnable) || (!isinternetEnable && isgpsEnable)) {
                        if (isinternetEnable && !isgpsEnable) {
                            final Dialog dialog = new Dialog(mContext);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.dialog_gpslocation);
                            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            dialog.show();
                            // These buttons come from the dialog's own layout, which exists once
                            // setContentView has run.
                            Button yesbtn = dialog.findViewById(R.id.gpslocation_Yes);
                            Button nobtn = dialog.findViewById(R.id.gpslocation_No);
                            yesbtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Stored before leaving for settings; the cast below needs
                                    // mContext to be a TherapyActivity, or it throws
                                    // ClassCastException.
                                    clickedItemPosition = position;
                                    dialog.dismiss();
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    ((TherapyActivity) mContext).startActivityForResult(intent, 1);

                                }
                            });

                            nobtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();

                                }
                            });
                        }
                        if (!isinternetEnable && isgpsEnable) {
                            final Dialog dialog = new Dialog(mContext);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.dialog_network);
                            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            dialog.show();
                            Button okbtn = dialog.findViewById(R.id.network_OK);
                            okbtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    clickedItemPosition = position;
                                    dialog.dismiss();
                                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                                    ((TherapyActivity) mContext).startActivityForResult(intent, 2);

                                }
                            });

                        }

                    } else if (!isinternetEnable && !isgpsEnable) {
                        // In this case the position is stored when the dialog opens, not when OK
                        // is pressed.
                        clickedItemPosition = position;
                        final Dialog dialog = new Dialog(mContext);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_gps_network);
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialog.show();


                        Button okbtn = dialog.findViewById(R.id.gps_network_OK);
                        okbtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                                ((TherapyActivity) mContext).startActivityForResult(intent, 3);

                            }
                        });
                    }


                }
            });


        }

        @Override
        public void onClick(View view) {
            if (clickListener != null) {
                // getAdapterPosition gives the row's current place in the data, which can differ
                // from the position captured at bind time once the data changes.
                clickListener.onClick(view, getAdapterPosition());
            }

        }

        void showSnackbar(String message) {
            // Anchored on contact_ll, so the Snackbar finds its parent from this row's view
            // hierarchy.
            final Snackbar snackBar = Snackbar.make(contact_ll, message, Snackbar.LENGTH_LONG);
            snackBar.show();
        }
    }

    public void setClickListener(RecylerItemClickListner listener) {

        this.clickListener = listener;
    }

    /**
     * Appends to both lists, so a later empty query shows these records too; notifyDataSetChanged
     * redraws every row.
     */
    public void addTherapy(List<HospitalDTO> therapy) {
        this.therapyList.addAll(therapy);
        this.filterList.addAll(therapy);
        notifyDataSetChanged();
    }

    /**
     * type is handed to ContactAdapter as its mode ("contact" from the row). dialog_title is the
     * heading text.
     */
    private void showContactDialog(ArrayList<String> contact_list, String dialog_title, String type) {
        // Builds a dialog with no title bar, then fills it with the heading, a vertical list of
        // the numbers through ContactAdapter, and a close icon that dismisses it.
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.contact_list_dialogbox);
        // The transparent window background lets the layout's own shape show in place of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        TextView contactTitle = dialog.findViewById(R.id.dialogList_title);
        contactTitle.setText(dialog_title);
        RecyclerView contact_recyclerView = dialog.findViewById(R.id.contact_recyclerView);
        ImageView contact_close = dialog.findViewById(R.id.close);

        ContactAdapter adapter = new ContactAdapter(dialog.getLayoutInflater(), mContext);
        adapter.addContact(contact_list, type);
        contact_recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        contact_recyclerView.setItemAnimator(new DefaultItemAnimator());
        contact_recyclerView.setAdapter(adapter);

        contact_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Shared across rows; each contact click replaces it.
     */
    ArrayList<String> contactList = new ArrayList<>();

    @Override
    public Filter getFilter() {
        // Built once; it keeps a reference to filterList itself, so records that addTherapy adds
        // later are searched too.
        if (filter == null) {
            filter = new CustomFilter(filterList, this);
        }
        return filter;
    }

    private class CustomFilter extends Filter {
        ArrayList<HospitalDTO> filterList;
        TherapyAdapter adapter;

        public CustomFilter(ArrayList<HospitalDTO> filterList, TherapyAdapter adapter) {
            this.adapter = adapter;
            this.filterList = filterList;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Filter calls this on a worker thread; it only reads filterList and builds new lists,
            // leaving the adapter's lists untouched.
            Filter.FilterResults results = new Filter.FilterResults();
            // A non-empty query is upper-cased and matched as a substring of each record's
            // upper-cased name or address, so "kath" matches a name or address containing "Kath".
            // A null or empty query returns the full list.
            if (constraint != null && constraint.length() > 0) {
                String newstring = constraint.toString().toUpperCase();
                ArrayList<HospitalDTO> filterlist = new ArrayList<>();
                for (int i = 0; i < filterList.size(); i++) {
                    if (filterList.get(i).getName().toUpperCase().contains(newstring) || filterList.get(i).getAddress().toUpperCase().contains(newstring)) {
                        filterlist.add(filterList.get(i));
                    }
                }
                results.count = filterlist.size();
                results.values = filterlist;
            } else {
                results.count = filterList.size();
                // A copy, so later appends by addTherapy to the displayed list do not also land in
                // filterList.
                results.values = new ArrayList<>(filterList);
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, Filter.FilterResults filterResults) {
            // Called on the UI thread; the result list becomes the displayed list and every row is
            // redrawn.
            adapter.therapyList = (ArrayList<HospitalDTO>) filterResults.values;
            adapter.notifyDataSetChanged();
        }
    }

}
