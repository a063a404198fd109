/*
 * Shows a list of hospitals in a RecyclerView, each row with name, address, contact, image and
 * action areas, and lets a search narrow the rows by name or address. addAyurveda appends to both
 * ayurvedaList, the rows shown, and filterList, the full set the search reads; CustomFilter then
 * replaces ayurvedaList with its result and refreshes. Holder.bindAyurveda fills a row and wires
 * its actions: the image and read-more open ViewMoreActivity, the contact area opens a dialog
 * built on ContactAdapter, and the map area opens a map or, when GPS or network is off, a dialog
 * that leads to system settings. The settings paths cast mContext to AyurvedaActivity, so they
 * work only when the adapter lives in that activity.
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
import com.daltenia.nepalhospital.activity.AyurvedaActivity;
import com.daltenia.nepalhospital.activity.ViewMoreActivity;
import com.daltenia.nepalhospital.utility.AppUtil;
import com.daltenia.nepalhospital.utility.NetworkManager;

import java.util.ArrayList;
import java.util.List;

public class AyurvedaAdapter extends RecyclerView.Adapter<AyurvedaAdapter.Holder> implements Filterable
{
    /**
     * Created once by getFilter and reused; it holds the same filterList object, so hospitals
     * added later by addAyurveda are still searched.
     */
    CustomFilter filter;



     /**
      * Static, so it is shared by every AyurvedaAdapter; the map click sets it to the row's
      * position on the paths that lead to a settings screen.
      */
     public static int clickedItemPosition;


    /**
     * publishResults swaps this reference for the filter result, so after the search is cleared it
     * is a copy of filterList.
     */
    private ArrayList<HospitalDTO> ayurvedaList = new ArrayList<>();
    /**
     * Used for Glide, resources, dialogs and starting activities; the settings paths also cast it
     * to AyurvedaActivity.
     */
    Context mContext;
    /**
     * Every hospital added so far, in order; the search always reads this list, never the shown
     * one.
     */
    private ArrayList<HospitalDTO> filterList = new ArrayList<HospitalDTO>();
    private LayoutInflater mLayoutInflater;
    /**
     * Reassigned on each contact tap to the numbers taken from that row's contact string.
     */
    ArrayList<String> contactList = new ArrayList<>();

    /**
     * Read only by Holder.onClick, which passes it the clicked view and the adapter position when
     * it is set.
     */
    private RecylerItemClickListner clickListener;

    /**
     * Position of the last bound row. It starts at -1, so the first bind, at position 0 or higher,
     * counts as moving down.
     */
    int lastPosition = -1;
    public AyurvedaAdapter(LayoutInflater layoutInflater, Context context)
    {
        mLayoutInflater = layoutInflater;
        mContext = context;

    }

    @Override
    public AyurvedaAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView adds the row itself; parent still supplies
        // the layout params.
        View v = mLayoutInflater.inflate(R.layout.list_item_hospital, parent, false);
        return new Holder(v);

    }

    @Override
    public void onBindViewHolder(AyurvedaAdapter.Holder holder, final int position)
    {
        // Reads from ayurvedaList, the list that may be filtered, so position counts only the rows
        // currently shown.
        final HospitalDTO hospitalModel = ayurvedaList.get(position);
        holder.bindAyurveda(hospitalModel, position);


        /* It is Used Animation to the RecyclerView */
        Animation animation = AnimationUtils.loadAnimation(mContext,
                (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
        // A row past the last bound one slides up from the bottom, as when scrolling down. For
        // example, binding 5 after 4 uses up_from_bottom, while binding 3 after 4 uses
        // down_from_top.
        holder.itemView.startAnimation(animation);
        // Remembered so the next bind can compare against it.
        lastPosition = position;

    }

    @Override
    public int getItemCount()
    {
        // Counts the shown list, so after a search only matching rows are laid out.
        return ayurvedaList.size();
    }

    /**
     * Both lists grow by the same hospitals on each call; nothing is replaced, and
     * notifyDataSetChanged redraws every row.
     */
    public void addAyurveda(List<HospitalDTO> hospitallist)
    {
        ayurvedaList.addAll(hospitallist);
        filterList.addAll(hospitallist);
        notifyDataSetChanged();

    }

    public void setClickListener(RecylerItemClickListner itemClickListener)
    {
        clickListener = itemClickListener;
    }

    /**
     * Row holder whose view fields ButterKnife fills in the constructor; bindAyurveda fills them
     * with data and sets fresh listeners each time the row is reused.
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

        @BindView(R.id.map_ll)
        LinearLayout map_ll;

        @BindView(R.id.contact_ll)
        LinearLayout contact_ll;

        @BindView(R.id.hospital_contacttv)
        TextView hospital_contacttv;

        @BindView(R.id.hospital_readmoretv)
        TextView hospital_readmoretv;



        public Holder(View itemView)

        {
            super(itemView);

            // Must run before bindAyurveda, which uses every bound field.
            ButterKnife.bind(this, itemView);

        }



        /**
         * Each listener is a new object capturing this bind's hospitalModel and position, so a
         * recycled row always acts on the hospital it now shows.
         */
        public void bindAyurveda(final HospitalDTO hospitalModel, final int position) {

            hospital_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });


            hospital_nametv.setText(hospitalModel.getName());
            hospital_addresstv.setText(hospitalModel.getAddress());
            hospital_contacttv.setText(hospitalModel.getContact());



            // The spinner is shown before each load and hidden by whichever listener callback
            // Glide calls, on success or on failure.
            hospital_image_progressbar.setVisibility(View.VISIBLE);
            // Both branches load the image the same way, caching the source on disk; only the
            // offline branch adds a no-internet snackbar.
            if (NetworkManager.isInternetConnectionAvailable(mContext)) {


                // The placeholder and the error image are the same drawable, so only the spinner
                // tells loading apart from failure.
                Glide.with(mContext).
                        load(hospitalModel.getImage())
                        .error(mContext.getResources().getDrawable(R.drawable.slider_error_image))
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource)
                            {

                                 hospital_image_progressbar.setVisibility(View.GONE);

                                // Returning false lets Glide go on and show the error drawable.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource)
                            {
                                hospital_image_progressbar.setVisibility(View.GONE);

                                // Returning false lets Glide set the image into the view itself.
                                return false;
                            }


                            })


                         .placeholder(mContext.getResources().getDrawable(R.drawable.slider_error_image))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(hospital_imageView);

            } else {

                Glide.with(mContext).
                        load(hospitalModel.getImage())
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

                // Shown for each row bound while offline, so scrolling offline can raise it again
                // and again.
                showSnackbar(mContext.getResources().getString(R.string.no_internet));
            }


            // Opens ViewMoreActivity with the hospital name and its main image under the keys
            // title and ad_image.
            hospital_imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {

                    Intent adIntent = new Intent(mContext, ViewMoreActivity.class);

                    adIntent.putExtra("title",hospitalModel.getName());
                    adIntent.putExtra("ad_image",hospitalModel.getImage());
                    mContext.startActivity(adIntent);

                }
            });


            // Read more is shown only when the hospital has a non-empty ad image; it opens the
            // same screen with that ad image in place of the main one.
            if (hospitalModel.getAd_image().equalsIgnoreCase(""))
            {
                hospital_readmoretv.setVisibility(View.GONE);
            } else {
                hospital_readmoretv.setVisibility(View.VISIBLE);

            }

            hospital_readmoretv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {

                    Intent adIntent = new Intent(mContext, ViewMoreActivity.class);

                    adIntent.putExtra("title",hospitalModel.getName());
                    adIntent.putExtra("ad_image",hospitalModel.getAd_image());

                    mContext.startActivity(adIntent);
                }
            });

            contact_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {


                    /* Displays the contact list within a dialog*/
                    if (hospitalModel.getContact().length() == 0)
                    {

                        // An empty contact string gives a snackbar instead of an empty dialog.
                        showSnackbar(mContext.getResources().getString(R.string.no_contact));

                    }
                    else
                    {

                        // Several numbers are separated by commas, so AppUtil.getcontact splits
                        // them. For example, two numbers joined by a comma become a two-item list.
                        if (hospitalModel.getContact().contains(","))
                        {

                            contactList = AppUtil.getcontact(hospitalModel.getContact(),",");
                            showContactDialog(contactList,mContext.getResources().getString(R.string.contact_dialog_title),"contact");

                        } else {
                            // A single number is wrapped in a one-item list so the dialog is built
                            // the same way; the type contact makes ContactAdapter open the dialer
                            // on a tap.
                            contactList = new ArrayList<>();
                            contactList.add(hospitalModel.getContact());
                            showContactDialog(contactList,mContext.getResources().getString(R.string.contact_dialog_title),"contact");

                        }

                    }

                }
            });



         /* Starting Activity for Map functionality  */

            map_ll.setOnClickListener(new View.OnClickListener() {
                @Override

                public void onClick(View v)
                {

                    // Both states are read on each click, so turning GPS or network on takes
                    // effect without rebinding the row.
                    boolean statusLoc = NetworkManager.CheckGpsStatus(mContext);
                    boolean statusNet = NetworkManager.isInternetConnectionAvailable(mContext);

                    // Four cases: both on opens the map, exactly one off shows a dialog for that
                    // setting, and both off shows a combined dialog.
                    if (statusNet && statusLoc)
                    {

                        AppUtil.CallingMapActivtyFromHospital(mContext,hospitalModel.getName(),
                                hospitalModel.getAddress(),hospitalModel.getLatitude(),hospitalModel.getLongitude());

                    } else if (statusNet && (!statusLoc) || (!statusNet) && statusLoc) {
                        // Network on and GPS off: Yes opens location settings with request code 1.
                        if (statusNet && (!statusLoc))
                        {

                            final Dialog dialog = new Dialog(mContext);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.dialog_gpslocation);

                            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            dialog.show();

                            Button gpslocationYes = dialog.findViewById(R.id.gpslocation_Yes);
                            Button gpslocationNo = dialog.findViewById(R.id.gpslocation_No);

                            gpslocationYes.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v)
                                {
                                    // On this path the position is recorded only if the user
                                    // agrees.
                                    clickedItemPosition = position;

                                    dialog.dismiss();
                                    Intent _intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    ((AyurvedaActivity) mContext).startActivityForResult(_intent, 1);
                                }
                            });
                            gpslocationNo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v)
                                {
                                    dialog.dismiss();
                                }
                            });
                        }
                        // Network off and GPS on: OK opens Wi-Fi settings with request code 2.
                        if ((!statusNet) && statusLoc)
                        {

                            final Dialog dialog = new Dialog(mContext);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.dialog_network);

                            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            dialog.show();
                            Button buttonOk = dialog.findViewById(R.id.network_OK);
                            buttonOk.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v)
                                {
                                    // Recorded just before Wi-Fi settings open, as in the GPS
                                    // case.
                                    clickedItemPosition = position;
                                    dialog.dismiss();

                                    Intent _intent = new Intent(Settings.ACTION_WIFI_SETTINGS);


                                    ((AyurvedaActivity) mContext).startActivityForResult(_intent, 2);
                                }
                            });
                        }

                    } else if ((!statusNet) && (!statusLoc)) {
                        // Here the position is recorded as soon as the dialog is set up, before
                        // the user makes any choice.
                        clickedItemPosition = position;

                        /* Prompts the user to turn on the network and GPS location before opening the map */

                        final Dialog dialog = new Dialog(mContext);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_gps_network);
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                        dialog.show();

                        Button buttonOk = dialog
                                .findViewById(R.id.gps_network_OK);
                        buttonOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // With both off, OK opens only Wi-Fi settings, using request code
                                // 3.
                                Intent _intent = new Intent(
                                        Settings.ACTION_WIFI_SETTINGS);

                                ((AyurvedaActivity) mContext).startActivityForResult(_intent, 3);
                            }
                        });
                    }
                }
            });

    }

    @Override
    public void onClick(View v) {
        // Runs only if something has registered this holder as a view's click listener; the
        // listener then gets the clicked view and current adapter position.
        if (clickListener != null)
        {
            clickListener.onClick(v, getAdapterPosition());
        }
    }

        /*Shows the given message in a Snackbar*/

    void showSnackbar(String message) {

        // Snackbar.make searches upward from contact_ll for a suitable parent, so the bar shows
        // over the screen rather than inside the row.
        Snackbar snackbar = Snackbar.make(contact_ll, message, Snackbar.LENGTH_LONG);

        snackbar.show();

    }


}

    /** Displays the contact list within a pop up window with
     a recyclerview

     */


    private void showContactDialog(ArrayList<String> contactList,String contactTitle,String contactType)
    {
        // Builds a new dialog on each call. Its ContactAdapter gets the dialog's inflater and the
        // contact type, which decides whether a tap dials or emails.
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.contact_list_dialogbox);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();


        TextView mTitle = dialog.findViewById(R.id.dialogList_title);
        mTitle.setText(contactTitle);

        RecyclerView contactListview = dialog.findViewById(R.id.contact_recyclerView);
        ImageView closeButton = dialog.findViewById(R.id.close);

        // One adapter per dialog, so entries from earlier dialogs never carry over.
        ContactAdapter contactAdapter = new ContactAdapter(dialog.getLayoutInflater(), mContext);

        contactAdapter.addContact(contactList,contactType);

        contactListview.setLayoutManager(new LinearLayoutManager(mContext));
        contactListview.setItemAnimator(new DefaultItemAnimator());
        contactListview.setAdapter(contactAdapter);


        closeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });

    }



    /* Used For Filter Functionality*/

    @Override
    public Filter getFilter()
    {
        // Created on first use and reused, so every search shares one filter instance.
        if (filter == null)
        {
            filter = new CustomFilter(filterList, this);
        }
        return filter;
    }

    /** Filters the hospitals by name or address*/


    private class CustomFilter extends Filter {
        AyurvedaAdapter adapter;
        ArrayList<HospitalDTO> filterList;

        public CustomFilter(ArrayList<HospitalDTO> filterList, AyurvedaAdapter adapter)
        {
            this.adapter = adapter;
            this.filterList = filterList;
        }

        //Filtering occurs
        @Override
        protected FilterResults performFiltering(CharSequence constraint)
        {
            // Runs on Filter's worker thread and only builds a new list; the shown list changes
            // later in publishResults.
            FilterResults results = new FilterResults();



            //CHECK CONSTRAINT VALIDITY
            if (constraint != null && constraint.length() > 0)
            {


                //CHANGE TO UPPER
                constraint = constraint.toString().toUpperCase();
                //STORE THE FILTERED HOSPITALS
                ArrayList<HospitalDTO> filteredList = new ArrayList<>();

                // Matching ignores case because both sides are upper-cased. For example, the query
                // ayu becomes AYU and matches the name Ayur Centre, and a hit in either name or
                // address is enough.
                for (int i = 0; i < filterList.size(); i++)
                {
                    //CHECK NAME AND ADDRESS
                    if (filterList.get(i).getName().toUpperCase().contains(constraint) || filterList.get(i).getAddress().toUpperCase().contains(constraint))
                    {
                        //ADD HOSPITAL TO FILTERED HOSPITALS
                        filteredList.add(filterList.get(i));
                    }
                }



                // Matches keep the order they have in filterList.
                results.count = filteredList.size();
                results.values = filteredList;

            } else {
                // A null or empty query returns a copy of filterList, which restores every row.
                results.count = filterList.size();
                results.values = new ArrayList<>(filterList);

            }



            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results)
        {
        // Runs on the UI thread. The cast holds because performFiltering always stores an
        // ArrayList of HospitalDTO.
        adapter.ayurvedaList = (ArrayList<HospitalDTO>) results.values;
        //REFRESH
        adapter.notifyDataSetChanged();

        }

    }

}
