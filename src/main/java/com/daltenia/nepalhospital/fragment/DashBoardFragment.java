/*
 * Builds the home dashboard: eight category tiles that each open their own activity, and an image
 * pager that advances on a timer. On view creation it fetches slider items from the API when a
 * connection exists and saves them in preferences under "slider_response"; offline, it reads that
 * saved list instead. Either list goes to loadSliderContent, which gives SlidePagerAdapter one
 * BannerFragment per item and starts the Timer that steps the pager. onDestroyView cancels that
 * Timer. The network callbacks check isAdded first, since the fragment may be detached by the time
 * a response arrives.
 */
package com.daltenia.nepalhospital.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltenia.nepalhospital.Model.Slider.SliderDTO;
import com.daltenia.nepalhospital.Model.Slider.SliderResponse;
import com.daltenia.nepalhospital.R;
import com.daltenia.nepalhospital.Retrofit.APIServices;
import com.daltenia.nepalhospital.Retrofit.RetrofitApiClient;
import com.daltenia.nepalhospital.activity.AmbulanceActivity;
import com.daltenia.nepalhospital.activity.AyurvedaActivity;
import com.daltenia.nepalhospital.activity.HealthCampaignActivity;
import com.daltenia.nepalhospital.activity.HomeopathicActivity;
import com.daltenia.nepalhospital.activity.HospitalActivity;
import com.daltenia.nepalhospital.activity.NathuropathyActivity;
import com.daltenia.nepalhospital.activity.OxygenActivity;
import com.daltenia.nepalhospital.activity.TherapyActivity;
import com.daltenia.nepalhospital.utility.NetworkManager;
import com.daltenia.nepalhospital.utility.PrefUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link android.support.v4.app.Fragment} subclass.
 * Use the {@link DashBoardFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DashBoardFragment extends Fragment implements View.OnClickListener {
    private static String TAG = "DashBoardFragment";
    private static final long ANIM_VIEWPAGER_DELAY = 5000;
    private static final long ANIM_VIEWPAGER_DELAY_USER_VIEW = 10000;

    @BindView(R.id.llHospital)
    LinearLayout llHospital;

    @BindView(R.id.llAmbulance)
    LinearLayout llAmbulance;

    @BindView(R.id.llHealth_Organization_Homeopathic)
    LinearLayout llHealth_Organization_Homeopathic;

    @BindView(R.id.llOxygen)
    LinearLayout llOxygen;

    @BindView(R.id.llTherapy_Clinic)
    LinearLayout llTherapy_Clinic;

    @BindView(R.id.llAyurveda_Home)
    LinearLayout llAyurveda_Home;

    @BindView(R.id.llPeoples_Health_Campaign)
    LinearLayout llPeoples_Health_Campaign;

    @BindView(R.id.llNathuropathy_Hospital)
    LinearLayout llNathuropathy_Hospital;

    @BindView(R.id.viewPagerImages)
    ViewPager viewPager;
    List<SliderDTO> sliderList;
    ArrayList<SliderDTO> sliderDTOList = new ArrayList<>();
    public static boolean isAccessedFromDashboard = false;
    /**
     * Size of the last loaded list. The update runnable wraps the page index back to 0 when it
     * reaches this value.
     */
    int totalSliderCount;

    /**
     * Index of the page the next timer step will show. It is advanced after each step.
     */
    int currentSliderPage = 0;

    private Runnable animateViewPager;
    private Timer swipeTimer;

    private String mParam1;
    private String mParam2;

    public DashBoardFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment DashBoardFragment.
     */
    public static DashBoardFragment newInstance(String param1, String param2) {
        DashBoardFragment fragment = new DashBoardFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_dash_board, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // All eight tiles share this fragment as listener, and onClick tells them apart by view
        // id.
        llHospital.setOnClickListener(this);
        llAmbulance.setOnClickListener(this);
        llHealth_Organization_Homeopathic.setOnClickListener(this);
        llOxygen.setOnClickListener(this);
        llAyurveda_Home.setOnClickListener(this);
        llTherapy_Clinic.setOnClickListener(this);
        llPeoples_Health_Campaign.setOnClickListener(this);
        llNathuropathy_Hospital.setOnClickListener(this);

        if (NetworkManager.isInternetConnectionAvailable(getActivity())) {
            fetchSliderData();
        } else {
            Snackbar.make(viewPager, getContext().getResources().getString(R.string.no_internet), Snackbar.LENGTH_SHORT).show();
            // This falls back to the list saved by the last successful fetch. When nothing was
            // saved it is null, and then no adapter is set and no timer starts.
            sliderDTOList = PrefUtils.getSliderList(getContext(), "slider_response");
            if (sliderDTOList != null) {
                loadSliderContent(sliderDTOList);
            }
        }
    }

    private void fetchSliderData() {
        // enqueue runs the request in the background, and Retrofit on Android delivers the
        // callbacks on the main thread, so they may touch views directly.
        new RetrofitApiClient(getContext()).getAdapter().create(APIServices.class).getSlider().enqueue(new Callback<SliderResponse>() {
            @Override
            public void onResponse(Call<SliderResponse> call, Response<SliderResponse> response) {
                // Once the fragment is detached, getContext returns null and the bound views
                // belong to a released layout, so the response is dropped.
                if (!isAdded()) return;

                try {
                    if (response.body() != null) {
                        SliderResponse sliderResponse = response.body();
                        sliderDTOList = sliderResponse.getSliderDTOList();
                        // The save runs before the null check, so it is called even when the
                        // response carries no list.
                        PrefUtils.saveSliderList(getContext(), sliderDTOList, "slider_response");
                        if (sliderDTOList != null) {
                            loadSliderContent(sliderDTOList);
                        }
                    } else {
                        // A response without a body, such as an error status, only shows the
                        // no-data message; the pager is left as it was.
                        showSnackbar(getResources().getString(R.string.no_data));
                    }

                } catch (NullPointerException e) {
                    // A NullPointerException while reading the body or filling the pager is
                    // printed and otherwise dropped.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SliderResponse> call, Throwable e) {
                Log.d("Failure : ", e.getMessage());
                // The failure is logged even when the fragment is already detached, but the
                // Snackbar needs an attached fragment for its resources and view.
                if (!isAdded()) return;
                showSnackbar(getResources().getString(R.string.no_data));
            }
        });
    }


    private void loadSliderContent(final List<SliderDTO> sliderDTOList) {
        totalSliderCount = sliderDTOList.size();
        // The adapter is set only for a non-empty list, while the timer below starts in every
        // case.
        if (sliderDTOList != null && sliderDTOList.size() > 0) {
            viewPager.setAdapter(new SlidePagerAdapter(getChildFragmentManager(), sliderDTOList));
        }
        startSliderFling();
    }

    private void startSliderFling() {
        // The Handler is created on the main thread, so update runs there. The Timer thread only
        // posts to it, because ViewPager must be touched on the UI thread.
        final Handler handler = new Handler();
        final Runnable update = new Runnable() {
            public void run() {
                // With 3 items the pager shows pages 0, 1 and 2. The index then reaches 3, resets
                // to 0, and the cycle repeats.
                if (currentSliderPage == totalSliderCount) {
                    currentSliderPage = 0;
                }
                viewPager.setCurrentItem(currentSliderPage, true);
                currentSliderPage++;
            }
        };

        swipeTimer = new Timer();
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Each step is posted rather than run here, so the pager is changed on the main
                // thread.
                handler.post(update);
            }
        }, 1000, 3000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // swipeTimer is still null when no list was ever loaded. Cancelling stops further steps
        // from reaching a viewPager whose layout is being destroyed.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
    }

    /**
     * Builds pager pages on demand as BannerFragments. FragmentStatePagerAdapter saves and
     * destroys fragments for pages that leave the pager's range. Passing getChildFragmentManager
     * makes the pages children of this fragment.
     */
    private class SlidePagerAdapter extends FragmentStatePagerAdapter {
        private List<SliderDTO> sliderList;

        public SlidePagerAdapter(FragmentManager fm, List<SliderDTO> sliderl) {
            super(fm);
            sliderList = sliderl;
            Log.d(TAG, "sliderListSize::" + sliderList.size());
        }

        @Override
        public Fragment getItem(int pos) {
            Log.d(TAG, "getItem::pos:" + pos);
            // A null list gives a single page whose BannerFragment has no item, which matches
            // getCount's fallback of 1.
            if (sliderList != null) {
                return new BannerFragment(pos, sliderList.get(pos));
            } else {
                return new BannerFragment(pos, null);
            }
        }

        @Override
        public int getCount() {
            return sliderList != null ? sliderList.size() : 1;
        }
    }

    void showSnackbar(String message) {
        // llHospital only gives Snackbar a view in this layout from which it finds a parent to
        // attach to.
        Snackbar.make(llHospital, message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onClick(View view) {
        // Ids not listed here fall through, and such a click does nothing.
        switch (view.getId()) {
            case R.id.llHospital:
                startActivity(new Intent(getActivity(), HospitalActivity.class));
                break;
            case R.id.llAmbulance:
                startActivity(new Intent(getActivity(), AmbulanceActivity.class));
                break;
            case R.id.llHealth_Organization_Homeopathic:
                startActivity(new Intent(getActivity(), HomeopathicActivity.class));
                break;
            case R.id.llOxygen:
                startActivity(new Intent(getActivity(), OxygenActivity.class));
                break;
            case R.id.llTherapy_Clinic:
                startActivity(new Intent(getActivity(), TherapyActivity.class));
                break;
            case R.id.llAyurveda_Home:
                startActivity(new Intent(getActivity(), AyurvedaActivity.class));
                break;
            case R.id.llPeoples_Health_Campaign:
                startActivity(new Intent(getActivity(), HealthCampaignActivity.class));
                break;
            case R.id.llNathuropathy_Hospital:
                startActivity(new Intent(getActivity(), NathuropathyActivity.class));
                break;
        }

    }
}
