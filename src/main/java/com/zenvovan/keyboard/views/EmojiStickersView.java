/*
 * Shows one category of sticker emojis in a four-column grid inside the keyboard, and lets the
 * user open an item. A constructor stores the category and calls initView, which inflates the
 * layout and hands off to renderEmojisByType. That method either renders a response already cached
 * in a static field of ImageKeyboard, or starts an RxJava request whose result is cached there and
 * then rendered. Each render method maps its response to GenericEmojiBean through Mapper and
 * passes the list to setGenericAdapter. Taps return through onItemClick, and every request's
 * Disposable is kept so it can be cancelled.
 */
package com.zenvovan.keyboard.views;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build.VERSION_CODES;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvovan.R;
import com.zenvovan.Utils.Connection;
import com.zenvovan.keyboard.ImageKeyboard;
import com.zenvovan.keyboard.adapter.EmojiGenericAdapter;
import com.zenvovan.keyboard.data.GenericEmojiBean;
import com.zenvovan.keyboard.data.Mapper;
import com.zenvovan.keyboard.data.activites.ActivityCategoryResponse;
import com.zenvovan.keyboard.data.activites.ActivityData;
import com.zenvovan.keyboard.data.activites.ActivityIcon;
import com.zenvovan.keyboard.data.all.AllClientData;
import com.zenvovan.keyboard.data.all.AllEmojiIcons;
import com.zenvovan.keyboard.data.all.AllEmojisData;
import com.zenvovan.keyboard.data.all.AllEmojisResponse;
import com.zenvovan.keyboard.data.brand.BrandCategoryResponse;
import com.zenvovan.keyboard.data.brand.BrandData;
import com.zenvovan.keyboard.data.brand.ParcelableClientData;
import com.zenvovan.keyboard.data.emotions.EmotionsCategoryResponse;
import com.zenvovan.keyboard.data.emotions.EmotionsData;
import com.zenvovan.keyboard.data.emotions.EmotionsIcon;
import com.zenvovan.keyboard.data.location.LocationCategoryResponse;
import com.zenvovan.keyboard.data.location.LocationData;
import com.zenvovan.keyboard.data.location.LocationIcon;
import com.zenvovan.keyboard.data.munchies.MunchiesCategoryResponse;
import com.zenvovan.keyboard.data.munchies.MunchiesData;
import com.zenvovan.keyboard.data.munchies.MunchiesIcon;
import com.zenvovan.keyboard.data.products.ProductsCategoryResponse;
import com.zenvovan.keyboard.data.products.ProductsData;
import com.zenvovan.keyboard.data.products.ProductsIcon;
import com.zenvovan.keyboard.data.search.SearchEmojiResponse;
import com.zenvovan.keyboard.data.search.SearchIcons;
import com.zenvovan.keyboard.data.stashtag.StashData;
import com.zenvovan.keyboard.data.stashtag.StashIcon;
import com.zenvovan.keyboard.data.stashtag.StashtagCategoryResponse;
import com.zenvovan.keyboard.data.subcategory.ClientInfoData;
import com.zenvovan.keyboard.data.subcategory.SubCategoryData;
import com.zenvovan.keyboard.data.subcategory.SubCategoryEmojisResponse;
import com.zenvovan.keyboard.data.subcategory.SubCategoryIcons;
import com.zenvovan.keyboard.network.IApiMethods;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.HttpException;

/**
 * Acts as the grid's click listener and as switchAll's change listener, so adapter taps and switch
 * changes both arrive at methods of this class.
 */
public class EmojiStickersView extends LinearLayout implements EmojiGenericAdapter.OnItemClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Bound by ButterKnife in initView. Views built through the AttributeSet constructors are
     * never bound, so these fields stay null there.
     */
    @BindView(R.id.rvEmojiGallery)
    RecyclerView rvEmojiGallery;
    /**
     * Title text, set by each render method after a successful response, or set to "Search" up
     * front in the search branch.
     */
    @BindView(R.id.tvEmojiType)
    TextView tvEmojiType;
    /**
     * Made visible only in the Brands branch of renderEmojisByType and hidden with GONE in every
     * other branch.
     */
    @BindView(R.id.layoutShowAll)
    LinearLayout layoutShowAll;
    SwitchCompat switchAll;

    /**
     * Category chosen at construction and read once by initView; renderEmojisByType takes a
     * parameter of the same name that shadows it.
     */
    private ImageKeyboard.EmojiType currentType;
    /**
     * Service from Connection; each fetch method asks it for a new Observable per request.
     */
    private IApiMethods iApiMethods;
    /**
     * Each Observable/Disposable pair belongs to one endpoint. Calling the same fetch method again
     * overwrites both, so only the latest subscription per endpoint can be cancelled by
     * onDetachedFromWindow or onCheckedChanged.
     */
    private Observable<BrandCategoryResponse> brandCategoryResponseObservable;
    private Disposable brandCategoryDisposable;
    private Observable<EmotionsCategoryResponse> emotionsCategoryResponseObservable;
    private Disposable emotionsCategoryDisposable;

    private Observable<ProductsCategoryResponse> productsCategoryResponseObservable;
    private Disposable productsCategoryDisposable;
    private Observable<LocationCategoryResponse> locationCategoryResponseObservable;
    private Disposable locationCategoryDisposable;
    private Observable<MunchiesCategoryResponse> munchiesCategoryResponseObservable;
    private Disposable munchiesCategoryDisposable;

    private Observable<ActivityCategoryResponse> activityCategoryResponseObservable;
    private Disposable activityCategoryDisposable;
    private Observable<StashtagCategoryResponse> stashtagCategoryResponseObservable;
    private Disposable stashCategoryDisposable;
    private Observable<SubCategoryEmojisResponse> subCategoryEmojisResponseObservable;
    private Disposable subCategoryDisposable;
    private Observable<AllEmojisResponse> allEmojisResponseObservable;
    /**
     * Disposable for the all-clients request that starts when switchAll is turned on.
     */
    private Disposable showAllDisposable;

    /**
     * Replaced by a new instance on every render in setGenericAdapter, so a reference held
     * elsewhere can point at an adapter the grid no longer uses.
     */
    public EmojiGenericAdapter emojiGenericAdapter;

    /**
     * Assigned only by the three-argument constructor, and read only by the fallback branch of
     * renderEmojisByType.
     */
    private SearchEmojiResponse searchEmojiResponse;

    /**
     * Stores the category and API instance before initView, because initView reads currentType
     * right away and the fetch methods need iApiMethods.
     */
    public EmojiStickersView(Context context, ImageKeyboard.EmojiType currentType) {
        super(context);
        this.currentType = currentType;
        this.iApiMethods = Connection.getIApiMethodsInstance();
        initView(context);
    }

    /**
     * Like the two-argument constructor, but also keeps a search result; it must be assigned
     * before initView so the fallback branch can render it.
     */
    public EmojiStickersView(Context context, ImageKeyboard.EmojiType currentType, SearchEmojiResponse searchEmojiResponse) {
        super(context);
        this.currentType = currentType;
        this.iApiMethods = Connection.getIApiMethodsInstance();
        this.searchEmojiResponse = searchEmojiResponse;
        initView(context);
    }

    private void initView(Context context) {
        // With this as root, inflate attaches the layout's children to this LinearLayout and
        // returns this view.
        View view = inflate(context, R.layout.emoji_stickers_view, this);
        // Because inflate returned this view, binding it fills this class's @BindView fields; this
        // must happen before renderEmojisByType touches them.
        ButterKnife.bind(view);
        switchAll = (SwitchCompat) view.findViewById(R.id.switchAll);
        // The listener is attached before setChecked. CompoundButton notifies only when the state
        // actually changes, so if the layout already leaves the switch unchecked, this call fires
        // nothing and starts no fetch.
        switchAll.setOnCheckedChangeListener(this);
        switchAll.setChecked(false);
        // Starts the first render, which may start a network request.
        renderEmojisByType(currentType);
    }

    /**
     * Constructors for layout inflation only call super, so currentType, iApiMethods and the bound
     * views stay unset and nothing is rendered.
     */
    public EmojiStickersView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiStickersView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = VERSION_CODES.LOLLIPOP)
    public EmojiStickersView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * For each of the seven network categories, renders the cached static response if there is
     * one, otherwise shows the shared progress bar and fetches. Example: the first Emotions view
     * fetches and stores ImageKeyboard.emotionsCategoryResponse; an Emotions view built later
     * renders that at once with no request. Any other type value falls through to the search
     * branch.
     */
    public void renderEmojisByType(ImageKeyboard.EmojiType currentType) {
        if (currentType == ImageKeyboard.EmojiType.BRANDS) {
            layoutShowAll.setVisibility(VISIBLE);
            // A cached response is rendered synchronously. renderBrandView also hides the progress
            // bar, which does no harm when it was never shown.
            if (ImageKeyboard.brandCategoryResponse != null) {
                renderBrandView(ImageKeyboard.brandCategoryResponse);
            } else {
                // Shown before the request; the render method called from onNext, or onError,
                // hides it again.
                ImageKeyboard.progressBar.setVisibility(VISIBLE);
                renderBrandEmojis();
            }
        } else if (currentType == ImageKeyboard.EmojiType.EMOTIONS) {
            layoutShowAll.setVisibility(GONE);
            if (ImageKeyboard.emotionsCategoryResponse != null) {
                renderEmotionsView(ImageKeyboard.emotionsCategoryResponse);
            } else {
                ImageKeyboard.progressBar.setVisibility(VISIBLE);
                renderEmotionEmojis();
            }
        } else if (currentType == ImageKeyboard.EmojiType.PRODUCTS) {
            layoutShowAll.setVisibility(GONE);
            if (ImageKeyboard.productsCategoryResponse != null) {
                renderProductsView(ImageKeyboard.productsCategoryResponse);
            } else {
                ImageKeyboard.progressBar.setVisibility(VISIBLE);
                renderProductsEmojis();
            }
        } else if (currentType == ImageKeyboard.EmojiType.ACTIVITES) {
            layoutShowAll.setVisibility(GONE);
            if (ImageKeyboard.activityCategoryResponse != null) {
                renderActivityView(ImageKeyboard.activityCategoryResponse);
            } else {
                ImageKeyboard.progressBar.setVisibility(VISIBLE);
                renderActivitesEmojis();
            }
        } else if (currentType == ImageKeyboard.EmojiType.MUNCHIES) {
            layoutShowAll.setVisibility(GONE);
            if (ImageKeyboard.munchiesCategoryResponse != null) {
                renderMunchiesView(ImageKeyboard.munchiesCategoryResponse);
            } else {
                ImageKeyboard.progressBar.setVisibility(VISIBLE);
                renderMunchiesEmojis();
            }
        } else if (currentType == ImageKeyboard.EmojiType.LOCATIONS) {
            layoutShowAll.setVisibility(GONE);
            if (ImageKeyboard.locationCategoryResponse != null) {
                renderLocationsView(ImageKeyboard.locationCategoryResponse);
            } else {
                ImageKeyboard.progressBar.setVisibility(VISIBLE);
                renderLocationEmojis();
            }
        } else if (currentType == ImageKeyboard.EmojiType.STASHTAG) {
            layoutShowAll.setVisibility(GONE);
            if (ImageKeyboard.stashtagCategoryResponse != null) {
                renderStashTagView(ImageKeyboard.stashtagCategoryResponse);
            } else {
                ImageKeyboard.progressBar.setVisibility(VISIBLE);
                renderStashTagEmojis();
            }
        } else {
            // Search results are already in hand, so no request, cache or progress bar is
            // involved; the title is set here because renderSearchEmojis sets none.
            layoutShowAll.setVisibility(GONE);
            tvEmojiType.setText("Search");
            renderSearchEmojis(searchEmojiResponse);
        }
    }

    private void renderSearchEmojis(SearchEmojiResponse searchEmojiResponse) {
        // An unsuccessful search installs no new adapter, so the grid keeps whatever it showed
        // before.
        if (searchEmojiResponse.getSuccess()) {
            ArrayList<GenericEmojiBean> genericEmojiBeans = new ArrayList<>();
            // Each search hit becomes one bean in the same order, so a grid position matches the
            // position in getData().
            for (SearchIcons searchIcons : searchEmojiResponse.getData()) {
                genericEmojiBeans.add(Mapper.from(searchIcons));
            }
            setGenericAdapter(genericEmojiBeans);
        }
    }

    /**
     * Fetches the brand list and caches it. onCheckedChanged also calls this when switchAll is
     * turned off, which requests again over the network even when
     * ImageKeyboard.brandCategoryResponse is already set.
     */
    private void renderBrandEmojis() {
        brandCategoryResponseObservable = this.iApiMethods.getBrands();
        // subscribeOn(io) runs the HTTP call on the I/O pool, and observeOn(mainThread) delivers
        // every callback on the UI thread, which they need because they touch views.
        brandCategoryResponseObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BrandCategoryResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeping the Disposable lets onDetachedFromWindow or onCheckedChanged
                        // cancel this request; once disposed, the observer receives no further
                        // callbacks.
                        brandCategoryDisposable = d;
                    }

                    @Override
                    public void onNext(BrandCategoryResponse value) {
                        // The cache is written before rendering, so any later view of this
                        // category, in this or another instance, reuses it.
                        ImageKeyboard.brandCategoryResponse = value;
                        renderBrandView(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only HTTP status failures are logged, with their code; other failures
                        // such as network errors log nothing. In both cases the spinner is hidden
                        // and the grid is left unchanged.
                        if (e instanceof HttpException) {
                            HttpException httpException = (HttpException) e;
                            int code = httpException.code();
                            Log.e("Brand Error Occurred", String.valueOf(code));
                        }
                        ImageKeyboard.progressBar.setVisibility(GONE);
                    }

                    // The Retrofit call emits one response and then completes; all the work
                    // happens in onNext, so nothing is left to do here.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow as renderBrandEmojis for emotions: request on the I/O pool, cache in
     * ImageKeyboard.emotionsCategoryResponse, then render on the main thread.
     */
    private void renderEmotionEmojis() {
        emotionsCategoryResponseObservable = this.iApiMethods.getEmotions();
        emotionsCategoryResponseObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<EmotionsCategoryResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        emotionsCategoryDisposable = d;
                    }

                    @Override
                    public void onNext(EmotionsCategoryResponse value) {
                        // Cached before rendering, as in the brand request, so later Emotions
                        // views skip the request.
                        ImageKeyboard.emotionsCategoryResponse = value;
                        renderEmotionsView(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            HttpException httpException = (HttpException) e;
                            int code = httpException.code();
                            Log.e("Emotions Error Occurred", String.valueOf(code));
                        }
                        ImageKeyboard.progressBar.setVisibility(GONE);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow for products, cached in ImageKeyboard.productsCategoryResponse; it is reached only
     * when that cache is still null.
     */
    private void renderProductsEmojis() {
        productsCategoryResponseObservable = this.iApiMethods.getProducts();
        productsCategoryResponseObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<ProductsCategoryResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        productsCategoryDisposable = d;
                    }

                    @Override
                    public void onNext(ProductsCategoryResponse value) {
                        ImageKeyboard.productsCategoryResponse = value;
                        renderProductsView(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            HttpException httpException = (HttpException) e;
                            int code = httpException.code();
                            Log.e("Emotions Error Occurred", String.valueOf(code));
                        }
                        ImageKeyboard.progressBar.setVisibility(GONE);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow for locations, cached in ImageKeyboard.locationCategoryResponse and rendered by
     * renderLocationsView.
     */
    private void renderLocationEmojis() {
        locationCategoryResponseObservable = this.iApiMethods.getLocations();
        locationCategoryResponseObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<LocationCategoryResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        locationCategoryDisposable = d;
                    }

                    @Override
                    public void onNext(LocationCategoryResponse value) {
                        ImageKeyboard.locationCategoryResponse = value;
                        renderLocationsView(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            HttpException httpException = (HttpException) e;
                            int code = httpException.code();
                            Log.e("Emotions Error Occurred", String.valueOf(code));
                        }
                        ImageKeyboard.progressBar.setVisibility(GONE);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow for munchies, cached in ImageKeyboard.munchiesCategoryResponse and rendered by
     * renderMunchiesView.
     */
    private void renderMunchiesEmojis() {
        munchiesCategoryResponseObservable = this.iApiMethods.getMunchies();
        munchiesCategoryResponseObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<MunchiesCategoryResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        munchiesCategoryDisposable = d;
                    }

                    @Override
                    public void onNext(MunchiesCategoryResponse value) {
                        ImageKeyboard.munchiesCategoryResponse = value;
                        renderMunchiesView(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            HttpException httpException = (HttpException) e;
                            int code = httpException.code();
                            Log.e("Emotions Error Occurred", String.valueOf(code));
                        }
                        ImageKeyboard.progressBar.setVisibility(GONE);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow for activities, cached in ImageKeyboard.activityCategoryResponse and rendered by
     * renderActivityView.
     */
    private void renderActivitesEmojis() {
        activityCategoryResponseObservable = this.iApiMethods.getActivites();
        activityCategoryResponseObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<ActivityCategoryResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        activityCategoryDisposable = d;
                    }

                    @Override
                    public void onNext(ActivityCategoryResponse value) {
                        ImageKeyboard.activityCategoryResponse = value;
                        renderActivityView(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            HttpException httpException = (HttpException) e;
                            int code = httpException.code();
                            Log.e("Emotions Error Occurred", String.valueOf(code));
                        }
                        ImageKeyboard.progressBar.setVisibility(GONE);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow for stashtags; its Disposable goes to stashCategoryDisposable, which
     * onDetachedFromWindow cancels.
     */
    private void renderStashTagEmojis() {
        stashtagCategoryResponseObservable = this.iApiMethods.getStashtags();
        stashtagCategoryResponseObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<StashtagCategoryResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        stashCategoryDisposable = d;
                    }

                    @Override
                    public void onNext(StashtagCategoryResponse value) {
                        ImageKeyboard.stashtagCategoryResponse = value;
                        renderStashTagView(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            HttpException httpException = (HttpException) e;
                            int code = httpException.code();
                            Log.e("Emotions Error Occurred", String.valueOf(code));
                        }
                        ImageKeyboard.progressBar.setVisibility(GONE);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Loads the sub-category of a tapped item by its id. Unlike the category fetches, the answer
     * is not cached, so tapping the same item again repeats the request. Example: a successful
     * answer with three icons gives four beans, the client entry at position 0 and the icons at 1
     * to 3.
     */
    private void fetchSubCategoriyEmojis(GenericEmojiBean genericEmojiBean) {
        subCategoryEmojisResponseObservable = this.iApiMethods.getSubProducts(genericEmojiBean.getId());
        subCategoryEmojisResponseObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<SubCategoryEmojisResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        subCategoryDisposable = d;
                    }

                    @Override
                    public void onNext(SubCategoryEmojisResponse value) {
                        // Only the first data element is read; whether it has any icons decides
                        // between replacing the grid and opening the detail view.
                        if (value.getSuccess() && value.getData().get(0).getIcons().size() > 0) {
                            ArrayList<GenericEmojiBean> genericEmojiBeans = new ArrayList<>();
                            // The first client-info entry goes in first so it heads the new grid
                            // above its icons.
                            genericEmojiBeans.add(Mapper.from(value.getData().get(0).getClientInfo().get(0)));
                            for (SubCategoryIcons subCategoryIcons : value.getData().get(0).getIcons()) {
                                genericEmojiBeans.add(Mapper.from(subCategoryIcons));
                            }
                            setGenericAdapter(genericEmojiBeans);
                        } else {
                            // No sub-category icons: open the tapped item in the full-screen detail view
                            EmojiDetailView emojiDetailView = new EmojiDetailView(getContext(), genericEmojiBean);
                            // The detail view goes onto ImageKeyboard's shared view stack, and the
                            // normal container is made INVISIBLE rather than GONE, so it keeps its
                            // layout space while hidden.
                            ImageKeyboard.getViewStack().add(emojiDetailView);
                            ImageKeyboard.getFullScreenViewContainer().setVisibility(VISIBLE);
                            ImageKeyboard.getViewContainer().setVisibility(INVISIBLE);
                            // indexOf returns the first match, which is the instance just created,
                            // so this adds emojiDetailView itself to the full-screen
                            // container.
                            ImageKeyboard.getFullScreenViewContainer().addView(
                                    ImageKeyboard.getViewStack().get(
                                            ImageKeyboard.getViewStack().indexOf(emojiDetailView)));
                        }
                        // Hidden for both outcomes; onItemClick showed it before this request
                        // started.
                        ImageKeyboard.progressBar.setVisibility(GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Logged with its own tag; on any failure the grid stays as it was and no
                        // detail view opens.
                        if (e instanceof HttpException) {
                            HttpException httpException = (HttpException) e;
                            int code = httpException.code();
                            Log.e("All emojis err Occurred", String.valueOf(code));
                        }
                        ImageKeyboard.progressBar.setVisibility(GONE);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Loads every client with its icons for the Brands show-all mode. Unlike the category fetches,
     * it shows the progress bar itself in onSubscribe, caches nothing and logs no failure.
     */
    private void fetchAllEmojis() {
        allEmojisResponseObservable = this.iApiMethods.getAllEmojis();
        allEmojisResponseObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<AllEmojisResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        ImageKeyboard.progressBar.setVisibility(VISIBLE);
                        showAllDisposable = d;
                    }

                    @Override
                    public void onNext(AllEmojisResponse value) {
                        // Hidden before rendering; renderAllEmojis hides it again at its end, so
                        // either call alone would end the spinner.
                        ImageKeyboard.progressBar.setVisibility(GONE);
                        renderAllEmojis(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ImageKeyboard.progressBar.setVisibility(GONE);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * Builds one bean per client of the first data element and titles the grid "Brands". An
     * unsuccessful response leaves the grid and title as they were. Either way the progress bar is
     * hidden, which ends the spinner on both the cached and the fetched path.
     */
    private void renderBrandView(BrandCategoryResponse brandCategoryResponse) {
        if (brandCategoryResponse.getSuccess()) {
            ArrayList<GenericEmojiBean> genericEmojiBeans = new ArrayList<>();
            for (ParcelableClientData parcelableClientData : brandCategoryResponse.getData().get(0).getClientDataList()) {
                genericEmojiBeans.add(Mapper.from(parcelableClientData));
            }
            setGenericAdapter(genericEmojiBeans);
            tvEmojiType.setText("Brands");
        }
        ImageKeyboard.progressBar.setVisibility(GONE);
    }

    /**
     * Same pattern as renderBrandView, but each bean comes from an icon of the first data element
     * rather than from a client.
     */
    private void renderEmotionsView(EmotionsCategoryResponse emotionsCategoryResponse) {
        if (emotionsCategoryResponse.getSuccess()) {
            ArrayList<GenericEmojiBean> genericEmojiBeans = new ArrayList<>();
            for (EmotionsIcon emotionsIcon : emotionsCategoryResponse.getData().get(0).getIcons()) {
                genericEmojiBeans.add(Mapper.from(emotionsIcon));
            }
            setGenericAdapter(genericEmojiBeans);
            tvEmojiType.setText("Emotions");
        }
        ImageKeyboard.progressBar.setVisibility(GONE);
    }

    /**
     * Same pattern for products: one bean per icon of the first data element, titled "Products"
     * only on success.
     */
    private void renderProductsView(ProductsCategoryResponse productsCategoryResponse) {
        if (productsCategoryResponse.getSuccess()) {
            ArrayList<GenericEmojiBean> genericEmojiBeans = new ArrayList<>();
            for (ProductsIcon productsIcon : productsCategoryResponse.getData().get(0).getIcons()) {
                genericEmojiBeans.add(Mapper.from(productsIcon));
            }
            setGenericAdapter(genericEmojiBeans);
            tvEmojiType.setText("Products");
        }
        ImageKeyboard.progressBar.setVisibility(GONE);
    }

    /**
     * Same pattern for locations, reading getLocationIcons instead of getIcons.
     */
    private void renderLocationsView(LocationCategoryResponse locationCategoryResponse) {
        if (locationCategoryResponse.getSuccess()) {
            ArrayList<GenericEmojiBean> genericEmojiBeans = new ArrayList<>();
            for (LocationIcon locationIcon : locationCategoryResponse.getData().get(0).getLocationIcons()) {
                genericEmojiBeans.add(Mapper.from(locationIcon));
            }
            setGenericAdapter(genericEmojiBeans);
            tvEmojiType.setText("Location");
        }
        ImageKeyboard.progressBar.setVisibility(GONE);
    }

    /**
     * Same pattern for munchies, titled "Munchies" only on success; the progress bar is hidden in
     * both cases.
     */
    private void renderMunchiesView(MunchiesCategoryResponse munchiesCategoryResponse) {
        if (munchiesCategoryResponse.getSuccess()) {
            ArrayList<GenericEmojiBean> genericEmojiBeans = new ArrayList<>();
            for (MunchiesIcon munchiesIcon : munchiesCategoryResponse.getData().get(0).getIcons()) {
                genericEmojiBeans.add(Mapper.from(munchiesIcon));
            }
            setGenericAdapter(genericEmojiBeans);
            tvEmojiType.setText("Munchies");
        }
        ImageKeyboard.progressBar.setVisibility(GONE);
    }

    /**
     * Same pattern for activities, titled "Activity" only on success.
     */
    private void renderActivityView(ActivityCategoryResponse activityCategoryResponse) {
        if (activityCategoryResponse.getSuccess()) {
            ArrayList<GenericEmojiBean> genericEmojiBeans = new ArrayList<>();
            for (ActivityIcon activityIcon : activityCategoryResponse.getData().get(0).getIcons()) {
                genericEmojiBeans.add(Mapper.from(activityIcon));
            }
            setGenericAdapter(genericEmojiBeans);
            tvEmojiType.setText("Activity");
        }
        ImageKeyboard.progressBar.setVisibility(GONE);
    }

    /**
     * Same pattern for stashtags, titled "Stashtag" only on success.
     */
    private void renderStashTagView(StashtagCategoryResponse stashtagCategoryResponse) {
        if (stashtagCategoryResponse.getSuccess()) {
            ArrayList<GenericEmojiBean> genericEmojiBeans = new ArrayList<>();
            for (StashIcon stashIcon : stashtagCategoryResponse.getData().get(0).getIcons()) {
                genericEmojiBeans.add(Mapper.from(stashIcon));
            }
            setGenericAdapter(genericEmojiBeans);
            tvEmojiType.setText("Stashtag");
        }
        ImageKeyboard.progressBar.setVisibility(GONE);
    }

    /**
     * Flattens clients and their icons into one list, each client directly followed by its icons.
     * Example: client A with icons a1 and a2, then client B with none, gives A, a1, a2, B, which
     * fills one row of four in the grid.
     */
    private void renderAllEmojis(AllEmojisResponse allEmojisResponse) {
        if (allEmojisResponse.getSuccess()) {
            ArrayList<GenericEmojiBean> genericEmojiBeans = new ArrayList<>();
            for (AllClientData allClientData : allEmojisResponse.getEmojisData().get(0).getClientInfo()) {
                genericEmojiBeans.add(Mapper.from(allClientData));
                // A client with a null or empty icon list still gets its own entry; only its icons
                // are skipped.
                if (allClientData.getIconsList() != null && allClientData.getIconsList().size() > 0) {
                    for (AllEmojiIcons allEmojiIcons : allClientData.getIconsList()) {
                        genericEmojiBeans.add(Mapper.from(allEmojiIcons));
                    }
                }
            }
            setGenericAdapter(genericEmojiBeans);
            tvEmojiType.setText("All Clients");
        }
        ImageKeyboard.progressBar.setVisibility(GONE);
    }


    /**
     * Installs a new four-column layout manager and adapter for each list instead of updating the
     * old adapter, so the grid starts again from the top. Example: ten beans fill rows of 4, 4 and
     * 2. Passing this as the listener routes taps to onItemClick.
     */
    private void setGenericAdapter(ArrayList<GenericEmojiBean> genericEmojiBeans) {
        rvEmojiGallery.setLayoutManager(new GridLayoutManager(getContext(), 4));
        emojiGenericAdapter = new EmojiGenericAdapter(genericEmojiBeans, this);
        rvEmojiGallery.setAdapter(emojiGenericAdapter);
    }

    @Override
    public void onItemClick(int position, GenericEmojiBean icons) {
        // A non-empty id marks an item that may have a sub-category; a null or empty id opens the
        // item straight in EmojiDetailView.
        if (icons.getId() != null && icons.getId().length() > 0) {
            // Shown here because fetchSubCategoriyEmojis does not show it itself; its callbacks
            // hide it.
            ImageKeyboard.progressBar.setVisibility(VISIBLE);
            fetchSubCategoriyEmojis(icons);
        } else {
            // Same push-and-show steps as the no-icons branch of fetchSubCategoriyEmojis, without
            // a request.
            EmojiDetailView emojiDetailView = new EmojiDetailView(getContext(), icons);
            ImageKeyboard.getViewStack().add(emojiDetailView);
            ImageKeyboard.getFullScreenViewContainer().setVisibility(VISIBLE);
            ImageKeyboard.getViewContainer().setVisibility(INVISIBLE);
            ImageKeyboard.getFullScreenViewContainer().addView(
                    ImageKeyboard.getViewStack().get(
                            ImageKeyboard.getViewStack().indexOf(emojiDetailView)));
        }
    }

    /**
     * Cancels each request this view started, so no callback changes views after detachment. A
     * cancelled category request never reaches its cache write, so the next view of that category
     * fetches again. The null checks cover endpoints this instance never called.
     */
    @Override
    protected void onDetachedFromWindow() {

        if (brandCategoryDisposable != null) {
            brandCategoryDisposable.dispose();
        }
        if (emotionsCategoryDisposable != null) {
            emotionsCategoryDisposable.dispose();
        }
        if (productsCategoryDisposable != null) {
            productsCategoryDisposable.dispose();
        }
        if (activityCategoryDisposable != null) {
            activityCategoryDisposable.dispose();
        }
        if (munchiesCategoryDisposable != null) {
            munchiesCategoryDisposable.dispose();
        }
        if (locationCategoryDisposable != null) {
            locationCategoryDisposable.dispose();
        }
        if (stashCategoryDisposable != null) {
            stashCategoryDisposable.dispose();
        }
        if (subCategoryDisposable != null) {
            subCategoryDisposable.dispose();
        }
        if (showAllDisposable != null) {
            showAllDisposable.dispose();
        }
        super.onDetachedFromWindow();
    }

    /**
     * With switchAll on, the pending brand request is cancelled and all clients are loaded; with
     * it off, the pending all-clients request is cancelled and brands are fetched again over the
     * network rather than taken from the cache.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // an answer still on its way for the other state would overwrite this one
        if (isChecked) {
            if (brandCategoryDisposable != null) brandCategoryDisposable.dispose();
            fetchAllEmojis();
        } else {
            if (showAllDisposable != null) showAllDisposable.dispose();
            renderBrandEmojis();
        }
    }
}
