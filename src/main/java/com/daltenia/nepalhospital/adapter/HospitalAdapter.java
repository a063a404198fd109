/*
 * Feeds a RecyclerView with hospital rows, each showing name, address, contact and an image loaded
 * through Glide, with an enter animation and tap handlers for a detail screen, a contact-number
 * dialog and a map screen. Data enters through addHospital, which appends to both the displayed
 * list and a master list. The filter from getFilter searches the master list by name or address
 * and swaps the displayed list for its result. When a map tap needs GPS or network turned on, the
 * row position goes into the static clickedItemPosition and the hosting HospitalActivity opens a
 * settings screen for a result with request code 1, 2 or 3, depending on the case.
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
import com.daltenia.nepalhospital.activity.HospitalActivity;
import com.daltenia.nepalhospital.activity.ViewMoreActivity;
import com.daltenia.nepalhospital.utility.AppUtil;
import com.daltenia.nepalhospital.utility.NetworkManager;

import java.util.ArrayList;
import java.util.List;

public class HospitalAdapter extends RecyclerView.Adapter<HospitalAdapter.Holder> implements Filterable {

    /**
     * Rows currently shown; filter results replace this reference, so it may hold only a subset of
     * filterList.
     */
    private ArrayList<HospitalDTO> mhospitalList = new ArrayList<>();
    private RecylerItemClickListner clickListener;
    private LayoutInflater mLayoutInflater;
    /**
     * Created lazily by getFilter and then reused.
     */
    CustomFilter filter;
    /**
     * Master list of every added hospital; the filter searches this list, not the displayed one.
     */
    private ArrayList<HospitalDTO> filterList = new ArrayList<>();
    Context mContext;
    /**
     * Position of the previously bound row, used to choose the animation direction; starting at -1
     * makes row 0 count as moving down.
     */
    int lastPosition = -1;
    /**
     * Numbers from the most recent contact tap, shared by all rows and replaced on each tap.
     */
    ArrayList<String> contactList = new ArrayList<>();
    /**
     * Static, so every adapter instance shares it; written by the map flow just before a settings
     * screen opens, or when the combined dialog appears.
     */
    public static int clickedItemPosition;

    /**
     * The context is used for animations, Glide, dialogs and activity launches; the map flow also
     * casts it to HospitalActivity.
     */
    public HospitalAdapter(LayoutInflater mLayoutInflater, Context mContext) {
        this.mLayoutInflater = mLayoutInflater;
        this.mContext = mContext;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View view = mLayoutInflater.inflate(R.layout.list_item_hospital, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Reads the displayed list, so after filtering, positions refer to the filtered rows.
        HospitalDTO mhospitalDTO = mhospitalList.get(position);
        holder.bindHospital(mhospitalDTO, position);

        // set recyclerview animation enter from up and bottom
        Animation animation = AnimationUtils.loadAnimation(mContext,
                (position > lastPosition) ? R.anim.up_from_bottom
                        : R.anim.down_from_top);
        // Example: binding row 5 after row 4 gives 5 > 4, so the row rises from the bottom;
        // scrolling back to row 3 gives 3 < 5, so it drops from the top.
        holder.itemView.startAnimation(animation);
        lastPosition = position;
    }

    @Override
    public int getItemCount() {
        // Size of the displayed list, so it shrinks while a filter result is shown.
        return mhospitalList.size();
    }

    public void setClickListener(RecylerItemClickListner itemClickListener) {
        this.clickListener = itemClickListener;
    }

    // adding data to adapter

    public void addHospital(List<HospitalDTO> list) {
        // Appends rather than replaces, so passing the same list twice shows duplicates; if a
        // filter result is showing, the new items join that result whatever the query.
        mhospitalList.addAll(list);
        filterList.addAll(list);
        notifyDataSetChanged();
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
        public LinearLayout map_ll;

        @BindView(R.id.hospital_contacttv)
        TextView hospital_contacttv;
        @BindView(R.id.hospital_readmoretv)
        TextView hospital_readmoretv;

        public Holder(View itemView) {
            super(itemView);
            // Fills the @BindView fields; bindHospital relies on them being set.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Sets every listener again on each bind because holders are recycled and each listener
         * captures this row's hospital and position.
         */
        public void bindHospital(final HospitalDTO hospital, final int position) {
            hospital_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            hospital_nametv.setText(hospital.getName());
            hospital_addresstv.setText(hospital.getAddress());
            hospital_contacttv.setText(hospital.getContact());

            // The progress bar shows before each load and is hidden by either callback, on success
            // or failure; both return false so Glide still sets the image or the error drawable
            // itself.
            hospital_image_progressbar.setVisibility(View.VISIBLE);
            // Both branches build the same request; the offline one differs only in the snackbar,
            // and the image can still appear if Glide has it cached.
            if (NetworkManager.isInternetConnectionAvailable(mContext)) {
                Glide.with(mContext)
                        .load(hospital.getImage())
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
                        .load(hospital.getImage())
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
                // Shown each time a row is bound while offline.
                showSnackbar(mContext.getResources().getString(R.string.no_internet));

            }
            hospital_imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The image tap passes the main image under the key "ad_image", the same key
                    // the read-more link uses for the ad image.
                    Intent intent = new Intent(mContext, ViewMoreActivity.class);
                    intent.putExtra("title", hospital.getName());
                    intent.putExtra("ad_image", hospital.getImage());
                    mContext.startActivity(intent);
                }
            });

            // The read-more link appears only when the ad image text is non-empty; getAd_image
            // must not return null here.
            if (hospital.getAd_image().equalsIgnoreCase("")) {
                hospital_readmoretv.setVisibility(View.GONE);
            } else {
                hospital_readmoretv.setVisibility(View.VISIBLE);
            }

            hospital_readmoretv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, ViewMoreActivity.class);
                    intent.putExtra("title", hospital.getName());
                    intent.putExtra("ad_image", hospital.getAd_image());
                    mContext.startActivity(intent);
                }
            });

            contact_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getContact must not return null. Text like "A,B" is split on commas by
                    // AppUtil.getcontact into a list for the dialog; text without a comma becomes
                    // a one-item list; empty text shows a snackbar instead of a dialog.
                    if (hospital.getContact().length() == 0) {
                        showSnackbar(mContext.getResources().getString(R.string.no_contact));
                    } else if (hospital.getContact().contains(",")) {
                        contactList = AppUtil.getcontact(hospital.getContact(), ",");
                        showContactDialog(contactList,
                                mContext.getResources().getString(R.string.contact_dialog_title),
                                "contact");
                    } else {
                        contactList = new ArrayList<>();
                        contactList.add(hospital.getContact());
                        showContactDialog(contactList,
                                mContext.getResources().getString(R.string.contact_dialog_title),
                                "contact");
                    }
                }
            });
            map_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The coordinates are parsed here, but the map call receives the original
                    // strings.
                    final double lat;
                    final double longi;
                    boolean gpsAvailable;
                    boolean networkAvailable = NetworkManager.isInternetConnectionAvailable(mContext);
                    gpsAvailable = NetworkManager.CheckGpsStatus(mContext);
                    // Four cases: both available opens the map; network only asks for GPS (code
                    // 1); GPS only asks for network (code 2); neither shows a combined dialog
                    // (code 3).
                    if (networkAvailable && gpsAvailable) {
                        // A non-numeric latitude or longitude throws NumberFormatException, and
                        // the map screen does not open.
                        lat = Double.parseDouble(hospital.getLatitude());
                        longi = Double.parseDouble(hospital.getLongitude());
                        AppUtil.CallingMapActivtyFromHospital(mContext,
                                hospital.getName(),
                                hospital.getAddress(),
                                hospital.getLatitude(),
                                hospital.getLongitude());
                    } else if ((networkAvailable && !gpsAvailable) || (!networkAvailable && gpsAvailable)) {
                        // The outer condition means exactly one of the two is available; these two
                        // checks pick which dialog to show.
                        if (networkAvailable && !gpsAvailable) {
                            final Dialog dialog = new Dialog(mContext);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.dialog_gpslocation);
                            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            dialog.show();
                            Button gpslocation_Yes = dialog.findViewById(R.id.gpslocation_Yes);
                            Button gpslocation_No = dialog.findViewById(R.id.gpslocation_No);
                            gpslocation_Yes.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The position is saved only if the user agrees; "No" just
                                    // closes the dialog.
                                    clickedItemPosition = position;
                                    dialog.dismiss();
                                    Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    ((HospitalActivity) mContext).startActivityForResult(myIntent, 1);
                                }
                            });
                            gpslocation_No.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                        }
                        if (!networkAvailable && gpsAvailable) {
                            final Dialog dialog = new Dialog(mContext);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.dialog_network);
                            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            dialog.show();
                            // This dialog has only an OK button, which opens the Wi-Fi settings.
                            Button network_OK = dialog.findViewById(R.id.network_OK);
                            network_OK.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    clickedItemPosition = position;
                                    dialog.dismiss();
                                    Intent myIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                                    ((HospitalActivity) mContext).startActivityForResult(myIntent, 2);
                                }
                            });

                        }
                    } else if (!(networkAvailable) && !(gpsAvailable)) {
                        // Unlike the other two cases, the position is saved as soon as the dialog
                        // is built, before OK is tapped.
                        clickedItemPosition = position;
                        final Dialog dialog = new Dialog(mContext);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_gps_network);
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialog.show();
                        Button gps_network_OK = dialog.findViewById(R.id.gps_network_OK);
                        gps_network_OK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                // This opens the same Wi-Fi settings as code 2, but the distinct
                                // request code 3 marks that GPS was also off.
                                Intent myIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                                ((HospitalActivity) mContext).startActivityForResult(myIntent, 3);
                            }
                        });

                    }
                }
            });
        }

        @Override
        public void onClick(View view) {
            // Uses the holder's current adapter position, which can differ from the position
            // captured at bind time.
            if (clickListener != null) {
                clickListener.onClick(view, getAdapterPosition());
            }
        }

        void showSnackbar(String mmessage) {
            // Anchored on this row's contact view, so the snackbar attaches to the screen holding
            // the list.
            Snackbar snackbar = Snackbar.make(contact_ll, mmessage,
                    Snackbar.LENGTH_LONG);
            snackbar.show();
        }

    }

    // custom filter for searching by name or address
    private class CustomFilter extends Filter {
        /**
         * The same list object as the adapter's master list, so hospitals added later are searched
         * too.
         */
        ArrayList<HospitalDTO> filterList;
        HospitalAdapter adapter;

        public CustomFilter(ArrayList<HospitalDTO> filterList, HospitalAdapter adapter) {
            this.adapter = adapter;
            this.filterList = filterList;
        }

        /**
         * Example: the query "teach" becomes "TEACH" and matches a name such as "Teaching
         * Hospital". Name and address are upper-cased as well, so matching ignores case. Neither
         * may be null.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            if (constraint != null && constraint.length() > 0) {
                String c = constraint.toString().toUpperCase();
                ArrayList<HospitalDTO> filteredList = new ArrayList<>();
                for (int i = 0; i < filterList.size(); i++) {
                    if (filterList.get(i).getName().toUpperCase().contains(c)
                            || filterList.get(i).getAddress().toUpperCase().contains(c)) {
                        filteredList.add(filterList.get(i));
                    }
                }
                results.count = filteredList.size();
                results.values = filteredList;
            } else {
                results.count = filterList.size();
                // A copy is used because, if the displayed list were the master list itself,
                // addHospital would append each item to it twice.
                results.values = new ArrayList<>(filterList);
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Only the displayed list reference changes; the master list stays whole for the next
            // search.
            adapter.mhospitalList = (ArrayList<HospitalDTO>) results.values;
            adapter.notifyDataSetChanged();
        }
    }

    // SearchFilterMethod
    @Override
    public Filter getFilter() {
        // The single instance is kept and reused by every later call.
        if (filter == null) {
            filter = new CustomFilter(filterList, HospitalAdapter.this);
        }
        return filter;
    }

    // shows the contact list dialog using a recycler view and ContactAdapter
    private void showContactDialog(ArrayList<String> arrayList, String title, String from) {
        // Each call builds a new dialog and a new ContactAdapter; from is passed through to
        // ContactAdapter.addContact along with the numbers.
        final Dialog dialog;
        dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.contact_list_dialogbox);
        // The transparent window background leaves only the layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        TextView dialogedittitle = dialog.findViewById(R.id.dialogList_title);
        dialogedittitle.setText(title);

        RecyclerView rv_contact = dialog.findViewById(R.id.contact_recyclerView);
        ImageView iv_close = dialog.findViewById(R.id.close);
        ContactAdapter mAdapter = new ContactAdapter(dialog.getLayoutInflater(), mContext);
        mAdapter.addContact(arrayList, from);
        rv_contact.setLayoutManager(new LinearLayoutManager(mContext));
        rv_contact.setItemAnimator(new DefaultItemAnimator());
        rv_contact.setAdapter(mAdapter);

        // Only the close icon dismisses the dialog in this code.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

}
