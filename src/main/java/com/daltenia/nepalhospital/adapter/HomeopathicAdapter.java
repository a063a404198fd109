/*
 * Shows hospital records as animated RecyclerView rows and lets a search filter narrow them by
 * name or address. addHomeopathic appends each record to two lists: homeopathicList, which the
 * rows are drawn from, and filterList, which CustomFilter searches and whose matches replace
 * homeopathicList. For each row, Holder.bindHomeopathic fills the texts, starts a Glide image load
 * and attaches click handlers for the image, read-more, contact and map views. The map handler
 * checks internet and GPS at click time and may open a settings dialog; in that case it stores the
 * row in the static clickedItemPosition and starts the settings screen through HomeopathicActivity
 * with request code 1, 2 or 3.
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
import com.daltenia.nepalhospital.activity.HomeopathicActivity;
import com.daltenia.nepalhospital.activity.ViewMoreActivity;
import com.daltenia.nepalhospital.utility.AppUtil;
import com.daltenia.nepalhospital.utility.NetworkManager;

import java.util.ArrayList;
import java.util.List;

public class HomeopathicAdapter extends RecyclerView.Adapter<HomeopathicAdapter.Holder> implements Filterable {
    /**
     * Created on the first getFilter call and reused afterwards.
     */
    CustomFilter filter;
    /**
     * Static, so it is shared by every adapter instance; it holds the position of the row whose
     * map click last went through a settings dialog.
     */
    public static int clickedItemPosition;
    /**
     * The list the rows are drawn from; publishResults replaces it with each filter result.
     */
    private ArrayList<HospitalDTO> homeopathicList = new ArrayList<>();
    /**
     * The full list; CustomFilter keeps a reference to this same object, so records appended later
     * are also searched.
     */
    private ArrayList<HospitalDTO> filterList = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private RecylerItemClickListner clickListener;
    Context mContext;
    /**
     * Position of the last bound row, used to pick the animation direction; -1 makes the first
     * bind count as moving down.
     */
    int lastPosition = -1;
    /**
     * Overwritten on each contact click with the numbers for that row.
     */
    ArrayList<String> contactList = new ArrayList<>();


    public HomeopathicAdapter(LayoutInflater layoutInflater, Context mcontext) {
        this.mLayoutInflater = layoutInflater;
        this.mContext = mcontext;
    }

    @Override
    public HomeopathicAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params are resolved.
        View view = mLayoutInflater.inflate(R.layout.list_item_hospital, parent, false);
        return new HomeopathicAdapter.Holder(view);
    }

    @Override
    public void onBindViewHolder(HomeopathicAdapter.Holder holder, int position) {
        HospitalDTO homeopathicDTO = homeopathicList.get(position);
        holder.bindHomeopathic(homeopathicDTO, position);
        // Example: binding position 5 right after 4 (scrolling down) uses up_from_bottom, and
        // binding 3 after 5 (scrolling up) uses down_from_top.
        Animation animation = AnimationUtils.loadAnimation(mContext, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
        holder.itemView.startAnimation(animation);
        lastPosition = position;
    }


    @Override
    public int getItemCount() {
        // Counts the displayed list, so while a filter is active only the matches are counted.
        return homeopathicList.size();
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
            super(itemView);
            // Fills the @BindView fields through HomeopathicAdapter$Holder_ViewBinding; this must
            // happen before bindHomeopathic touches any of them.
            ButterKnife.bind(this, itemView);
        }


        /**
         * Runs on every bind, and holders are recycled, so every listener and visibility is set
         * anew here; the listeners capture this record and position as finals.
         */
        public void bindHomeopathic(final HospitalDTO homeopathicDTO, final int position) {
            // The empty listener does nothing, but setting one makes the row clickable.
            hospital_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            hospital_nametv.setText(homeopathicDTO.getName());
            hospital_addresstv.setText(homeopathicDTO.getAddress());
            hospital_contacttv.setText(homeopathicDTO.getContact());

            /**Image sector**/

            hospital_image_progressbar.setVisibility(View.VISIBLE);
            // Connectivity only decides whether the no-internet snackbar is shown; both branches
            // issue the same Glide request, so an image cached earlier can still load while
            // offline.
            boolean network = NetworkManager.isInternetConnectionAvailable(mContext);
            if (network) {

                // The same drawable serves as placeholder and error image;
                // DiskCacheStrategy.SOURCE keeps the downloaded original on disk for reuse.
                Glide.with(mContext).load(homeopathicDTO.getImage())
                        .error(mContext.getResources().getDrawable(R.drawable.slider_error_image)).listener(new RequestListener<String, GlideDrawable>() {

                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        hospital_image_progressbar.setVisibility(View.GONE);
                        // Returning false lets Glide put the error drawable into the view itself.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // The progress bar is hidden on both success and failure, so it never
                        // stays visible once the request finishes.
                        hospital_image_progressbar.setVisibility(View.GONE);

                        // Returning false lets Glide set the loaded drawable into
                        // hospital_imageView.
                        return false;
                    }
                }).placeholder(mContext.getResources().getDrawable(R.drawable.slider_error_image)).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(hospital_imageView);
            } else {
                Glide.with(mContext).load(homeopathicDTO.getImage())
                        .error(mContext.getResources().getDrawable(R.drawable.slider_error_image)).listener(new RequestListener<String, GlideDrawable>() {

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
                }).placeholder(mContext.getResources().getDrawable(R.drawable.slider_error_image)).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(hospital_imageView);
                // Shown on every bind while offline, so scrolling through rows without internet
                // shows it repeatedly.
                showSnackbar(mContext.getResources().getString(R.string.no_internet));
            }
            /** Image Click sector **/
            hospital_imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the image opens ViewMoreActivity with the main image under the
                    // "ad_image" key.
                    Intent mIntent = new Intent(mContext, ViewMoreActivity.class);
                    mIntent.putExtra("title", homeopathicDTO.getName());
                    mIntent.putExtra("ad_image", homeopathicDTO.getImage());
                    mContext.startActivity(mIntent);
                }
            });


            /** If ad_image is  empty then hide readmore textview , Show view more.**/
            if (homeopathicDTO.getAd_image().equalsIgnoreCase("")) {
                // Both branches set visibility because a recycled holder may keep the state from a
                // previous record.
                hospital_readmoretv.setVisibility(View.GONE);
            } else {
                hospital_readmoretv.setVisibility(View.VISIBLE);
            }
            /** Read more section**/
            hospital_readmoretv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same extras keys as the image click, but passes the ad image, so
                    // the same screen shows different content.
                    Intent mIntent = new Intent(mContext, ViewMoreActivity.class);
                    mIntent.putExtra("title", homeopathicDTO.getName());
                    mIntent.putExtra("ad_image", homeopathicDTO.getAd_image());
                    mContext.startActivity(mIntent);
                }
            });
            /**
             * Contact Section for HomeopathicActivity
             * * If no contact a snackbar is shown.
             * * Otherwise the number(s) are listed in a dialog.
             */

            contact_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getContact must be non-null; an empty string only produces the no-contact
                    // snackbar.
                    if (homeopathicDTO.getContact().length() == 0) {
                        showSnackbar(mContext.getResources().getString(R.string.no_contact));
                    } else if (homeopathicDTO.getContact().contains(",")) {
                        // A comma means several numbers; the string and the "," separator go to
                        // AppUtil.getcontact to build the list.
                        contactList = AppUtil.getcontact(homeopathicDTO.getContact(), ",");
                        showContactDialog(contactList, mContext.getResources().getString(R.string.contact_dialog_title), "contact");
                    } else {
                        // A fresh list is used so the single number is not appended to numbers
                        // left over from an earlier click.
                        contactList = new ArrayList<>();
                        contactList.add(homeopathicDTO.getContact());
                        showContactDialog(contactList, mContext.getResources().getString(R.string.contact_dialog_title), "contact");
                    }

                }
            });
            /**
             * Map Section for HomeopathicActivity
             */
            map_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // GPS and internet are both read at click time, not at bind time.
                    final boolean gps = NetworkManager.CheckGpsStatus(mContext);
                    boolean network = NetworkManager.isInternetConnectionAvailable(mContext);
                    // Four cases: both on opens the map, exactly one off shows that setting's
                    // dialog, and both off shows the combined dialog.
                    if (network && gps) {
                        AppUtil.CallingMapActivtyFromHospital(mContext,
                                homeopathicDTO.getName(), homeopathicDTO.getAddress(),
                                homeopathicDTO.getLatitude(),
                                homeopathicDTO.getLongitude());
                    } else if ((network && !gps) || (!network && gps)) {

                        // Internet is up but GPS is off: offer the location settings, which the
                        // user can decline.
                        if (network && !gps) {
                            final Dialog dialog = new Dialog(mContext);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.dialog_gpslocation);
                            dialog.getWindow().setBackgroundDrawableResource(
                                    android.R.color.transparent);
                            dialog.show();
                            Button gpslocation_Yes = dialog.findViewById(R.id.gpslocation_Yes);
                            Button gpslocation_No = dialog.findViewById(R.id.gpslocation_No);
                            gpslocation_Yes.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The position is recorded only if the user agrees. The cast
                                    // below needs mContext to be a HomeopathicActivity, and
                                    // request code 1 marks the location settings.
                                    clickedItemPosition = position;
                                    dialog.dismiss();
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    ((HomeopathicActivity) mContext).startActivityForResult(intent, 1);
                                }
                            });
                            gpslocation_No.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Declining only closes the dialog, so clickedItemPosition
                                    // keeps its earlier value.
                                    dialog.dismiss();
                                }
                            });
                        }
                        // GPS is on but internet is off: the dialog has a single OK button that
                        // leads to Wi-Fi settings.
                        if (!network && gps) {
                            final Dialog dialog = new Dialog(mContext);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.dialog_network);
                            dialog.getWindow().setBackgroundDrawableResource(
                                    android.R.color.transparent);
                            dialog.show();
                            Button network_OK = dialog.findViewById(R.id.network_OK);

                            network_OK.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Request code 2 marks the Wi-Fi settings opened for a missing
                                    // network.
                                    clickedItemPosition = position;
                                    dialog.dismiss();
                                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                                    ((HomeopathicActivity) mContext).startActivityForResult(intent, 2);
                                }
                            });
                        }
                    } else if (!network && !gps) {
                        // Unlike the other two cases, the position is recorded when the dialog
                        // opens, before any button is pressed.
                        clickedItemPosition = position;
                        final Dialog dialog = new Dialog(mContext);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_gps_network);
                        dialog.getWindow().setBackgroundDrawableResource(
                                android.R.color.transparent);
                        dialog.show();
                        final Button gps_network = dialog.findViewById(R.id.gps_network_OK);
                        gps_network.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // Only Wi-Fi settings are opened even though GPS is also off;
                                // request code 3 lets the activity tell this case apart.
                                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                                ((HomeopathicActivity) mContext).startActivityForResult(intent, 3);
                            }
                        });
                    }
                }
            });
        }


        @Override
        public void onClick(View view) {
            if (clickListener != null) {
                // getAdapterPosition gives the holder's current position, which can differ from
                // the position captured at bind time.
                clickListener.onClick(view, getAdapterPosition());
            }
        }


        void showSnackbar(String message) {
            // The snackbar is anchored to this row's contact_ll, so Snackbar looks for its
            // container by walking up from that row.
            Snackbar.make(contact_ll, message, Snackbar.LENGTH_LONG).show();
        }
    }


    public void setClickListener(RecylerItemClickListner itemClickListener) {
        // The listener may stay null, and Holder.onClick checks for that.
        this.clickListener = itemClickListener;
    }

    /**
     * Appends to the existing records without clearing them, so passing the same list twice shows
     * every record twice.
     */
    public void addHomeopathic(List<HospitalDTO> hospitalDTOList) {
        this.homeopathicList.addAll(hospitalDTOList);
        this.filterList.addAll(hospitalDTOList);
        // Redraws every row, because the appended range is not reported separately.
        notifyDataSetChanged();
    }


    /**
     * forValue is passed through to ContactAdapter unchanged; this adapter always passes
     * "contact".
     */
    private void showContactDialog(ArrayList<String> contactList, String title, String forValue) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.contact_list_dialogbox);
        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        dialog.show();
        TextView mhead = dialog.findViewById(R.id.dialogList_title);
        mhead.setText(title);
        RecyclerView contactRecylerview = dialog.findViewById(R.id.contact_recyclerView);
        ImageView close = dialog.findViewById(R.id.close);
        // Uses the dialog's inflater so the contact rows inflate in the dialog's context.
        ContactAdapter contactAdapter = new ContactAdapter(dialog.getLayoutInflater(), mContext);
        contactAdapter.addContact(contactList, forValue);
        contactRecylerview.setLayoutManager(new LinearLayoutManager(mContext));
        contactRecylerview.setItemAnimator(new DefaultItemAnimator());
        // The layout manager is set before the adapter so the list can lay out as soon as it has
        // data.
        contactRecylerview.setAdapter(contactAdapter);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            // The filter gets the filterList object itself, and that field is never reassigned, so
            // it keeps seeing later additions.
            filter = new CustomFilter(filterList, this);
        }

        return filter;
    }

    class CustomFilter extends Filter {
        HomeopathicAdapter adapter;
        ArrayList<HospitalDTO> filterList;

        /**
         * The list is kept by reference, not copied.
         */
        public CustomFilter(ArrayList<HospitalDTO> list, HomeopathicAdapter adapter) {
            this.adapter = adapter;
            this.filterList = list;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null or empty query returns every record.
            if (constraint != null && constraint.length() > 0) {
                // Both sides are upper-cased for a case-insensitive substring match. Example:
                // "kath" becomes "KATH" and matches a name or address containing "Kathmandu".
                // getName and getAddress must be non-null.
                constraint = constraint.toString().toUpperCase();
                ArrayList<HospitalDTO> filteredList = new ArrayList<HospitalDTO>();
                for (int i = 0; i < filterList.size(); i++) {
                    if (filterList.get(i).getName().toUpperCase().contains(constraint) ||
                            filterList.get(i).getAddress().toUpperCase().contains(constraint)) {
                        filteredList.add(filterList.get(i));
                    }
                }
                // count and values are both set so that FilterResults stays consistent for
                // publishResults.
                results.count = filteredList.size();
                results.values = filteredList;
            } else {
                // Returns a copy of filterList, so after an empty query homeopathicList and
                // filterList stay two lists.
                results.count = filterList.size();
                results.values = new ArrayList<>(filterList);
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The unchecked cast relies on performFiltering always storing an
            // ArrayList<HospitalDTO> in values; filterList is left untouched, so the next search
            // still covers every record.
            adapter.homeopathicList = (ArrayList<HospitalDTO>) results.values;
            // Redraws all rows, since the size and order of the displayed list may have changed
            // completely.
            adapter.notifyDataSetChanged();

        }
    }
}
