/*
 * Lists phone numbers or email addresses in a RecyclerView and acts on a tap. addContact appends
 * entries and sets TYPE, which MakeACall reads to choose between opening the dialer and opening an
 * email chooser. Each row shows a sequence number counted from one. TYPE has to be set through
 * addContact before any row is tapped.
 */
package com.daltenia.nepalhospital.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltenia.nepalhospital.Interface.RecylerItemClickListner;
import com.daltenia.nepalhospital.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.Holder> {
    Context mContext;
    private ArrayList<String> mcontactList = new ArrayList<>();
    /**
     * Set by addContact. contact or mobile open the dialer and email opens an email chooser; any
     * other value makes a tap do nothing.
     */
    String TYPE;

    private LayoutInflater mLayoutInflater;
    private RecylerItemClickListner clickListener;

    Integer pos;
    String blockType;
    public ContactAdapter(LayoutInflater layoutInflater, Context context) {
        mLayoutInflater = layoutInflater;
        mContext = context;
    }

    /**
     * Same as the first constructor, but it also records blockType and pos.
     */
    public ContactAdapter(LayoutInflater layoutInflater, Context context,String blockType, Integer pos) {
        mLayoutInflater = layoutInflater;
        mContext = context;
        this.blockType = blockType;
        this.pos = pos;
    }

    @Override
    public ContactAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v = mLayoutInflater.inflate(R.layout.list_item_contact, parent, false);
        return new ContactAdapter.Holder(v);

    }

    @Override
    public void onBindViewHolder(ContactAdapter.Holder holder, final int position)
    {
        // Each entry is a plain string; TYPE, not the entry, decides how it is used.
        String contact = mcontactList.get(position);

        holder.bindContact(contact,position);


    }

    @Override
    public int getItemCount()
    {
        return mcontactList.size();
    }

    /**
     * Appends rather than replaces, and the one TYPE applies to every entry, including earlier
     * ones.
     */
    public void addContact(List<String> contactList, String type)
    {
        mcontactList.addAll(contactList);

        TYPE = type;

        notifyDataSetChanged();
    }
    public void setClickListener(RecylerItemClickListner itemClickListener)
    {
        clickListener = itemClickListener;
    }
    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView seq_no,contact_tv;
        LinearLayout contact_item;



        public Holder(View itemView) {
            super(itemView);

            // mContext is replaced by the item view's context, which MakeACall uses to start
            // activities.
            mContext = itemView.getContext();

            // Routes whole-row taps to onClick, while taps on contact_item use the listener set in
            // bindContact.
            itemView.setOnClickListener(this);


            seq_no = itemView.findViewById(R.id.seq_no);

            contact_tv = itemView.findViewById(R.id.contact);

            contact_item = itemView.findViewById(R.id.contact_item);

        }


        public void bindContact(final String contact, final int position)
        {

            // Position 0 shows 1., so the numbering starts at one.
            seq_no.setText((position+1)+".");
            contact_tv.setText(contact);

            contact_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {

                    MakeACall(contact);
                }
            });
        }

        private void MakeACall(String number) {


            // Compared without regard to case, so Contact or MOBILE also dial.
            if (TYPE.equalsIgnoreCase("contact") || TYPE.equalsIgnoreCase("mobile"))
            {

                String phno = null;

                // UTF-8 is a charset every Java platform must support, so the catch is not
                // expected to run.
                try {
                    // URLEncoder uses form encoding, so a "+" becomes %2B and a space, which it
                    // turns into "+", is put back as %20.
                    phno = URLEncoder.encode(number, "UTF-8").replace("+", "%20");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // The dialer opens with the encoded number filled in through a tel URI.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + phno));

                // ACTION_DIAL only opens the dialer, which needs no permission
                mContext.startActivity(callIntent);


            } else if (TYPE.equalsIgnoreCase("email")) {

                // The address goes into EXTRA_EMAIL as a one-item array, the form that extra
                // takes, and createChooser lets the user pick the mail app.
                Intent email = new Intent(Intent.ACTION_SEND);
                email.setType("plain/text");
                email.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { number});
                mContext.startActivity(Intent.createChooser(email, "Send Email"));
            }
        }

        @Override
        public void onClick(View v)
        {
            // Forwards a whole-row tap with the current adapter position when a listener has been
            // set.
            if (clickListener != null)
            {
                clickListener.onClick(v, getAdapterPosition());
            }
        }
    }
}
