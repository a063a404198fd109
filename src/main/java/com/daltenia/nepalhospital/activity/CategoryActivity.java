package com.daltenia.nepalhospital.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Filterable;

import com.daltenia.nepalhospital.Model.Hospital.HospitalDTO;
import com.daltenia.nepalhospital.Model.Hospital.HospitalResponse;
import com.daltenia.nepalhospital.R;
import com.daltenia.nepalhospital.Retrofit.APIServices;
import com.daltenia.nepalhospital.Retrofit.RetrofitApiClient;
import com.daltenia.nepalhospital.utility.NetworkManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A category's list screen: fetches the list online and saves it, shows the saved list offline,
 * narrows it with the search field, and repeats a row's map action on return from settings.
 */
public abstract class CategoryActivity<A extends RecyclerView.Adapter<?> & Filterable> extends AppCompatActivity {
    RecyclerView recyclerView;
    A adapter;

    protected abstract A createAdapter();

    protected abstract Call<HospitalResponse> callList(APIServices apiServices);

    protected abstract void saveList(ArrayList<HospitalDTO> list);

    protected abstract ArrayList<HospitalDTO> getSavedList();

    protected abstract void addList(ArrayList<HospitalDTO> list);

    /**
     * The row whose map click led to a settings screen, as the adapter recorded it.
     */
    protected abstract int getClickedItemPosition();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        recyclerView = findViewById(R.id.recyclerView);
        EditText search = findViewById(R.id.search);

        adapter = createAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        if (NetworkManager.isInternetConnectionAvailable(this)) {
            fetchList();
        } else {
            showSnackbar(getResources().getString(R.string.no_internet));
            ArrayList<HospitalDTO> list = getSavedList();
            if (list != null) {
                addList(list);
            }
        }
    }

    private void fetchList() {
        callList(new RetrofitApiClient(this).getAdapter().create(APIServices.class)).enqueue(new Callback<HospitalResponse>() {
            @Override
            public void onResponse(Call<HospitalResponse> call, Response<HospitalResponse> response) {
                if (response.body() != null) {
                    ArrayList<HospitalDTO> list = response.body().getHospitalDTOList();
                    saveList(list);
                    if (list != null) {
                        addList(list);
                    }
                } else {
                    showSnackbar(getResources().getString(R.string.no_data));
                }
            }

            @Override
            public void onFailure(Call<HospitalResponse> call, Throwable e) {
                showSnackbar(getResources().getString(R.string.no_data));
            }
        });
    }

    /**
     * Request codes 1 (location settings), 2 (Wi-Fi, offline) and 3 (both off) come from the
     * adapter's map dialogs. The map action of that row runs again: it opens the map once both
     * are on, and shows the right dialog again otherwise.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode >= 1 && requestCode <= 3) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(getClickedItemPosition());
            if (holder != null) {
                holder.itemView.findViewById(R.id.map_ll).performClick();
            }
        }
    }

    void showSnackbar(String message) {
        Snackbar.make(recyclerView, message, Snackbar.LENGTH_LONG).show();
    }
}
