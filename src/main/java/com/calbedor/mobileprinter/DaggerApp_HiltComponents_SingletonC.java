/*
 * Builds the app's object graph as nested scopes: one singleton scope, then activity-retained,
 * activity, fragment, view, view-model and service scopes, each made by a builder from its parent
 * scope. A builder takes the parent scope instances plus one required seed object, rejects null,
 * and will not build until that seed is set. Objects come from SwitchingProvider classes that map
 * an integer id to one factory or constructor call. Singleton-scope providers are wrapped in
 * DoubleCheck, so each object is made on its first get and then reused. View models draw their
 * repository, network monitor and content API from the singleton scope, so they all share those
 * instances.
 */
package com.calbedor.mobileprinter;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import ads.NetworkMonitor;
import app.drive.ContentApi;
import com.calbedor.mobileprinter.core.data.local.AppDatabase;
import com.calbedor.mobileprinter.core.data.remote.ArticleApi;
import com.calbedor.mobileprinter.core.data.repository.ContentRepository;
import com.calbedor.mobileprinter.features.explore.DrawViewModel;
import com.calbedor.mobileprinter.features.explore.DrawViewModel_HiltModules;
import com.calbedor.mobileprinter.features.explore.DrawViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calbedor.mobileprinter.features.explore.DrawViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calbedor.mobileprinter.features.explore.fragment.LearnToDrawFragment;
import com.calbedor.mobileprinter.features.explore.fragment.SeeArticlesDrawFragment;
import com.calbedor.mobileprinter.ui.MainActivity;
import com.calbedor.mobileprinter.features.label.ArticleViewModel;
import com.calbedor.mobileprinter.features.label.ArticleViewModel_HiltModules;
import com.calbedor.mobileprinter.features.label.ArticleViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calbedor.mobileprinter.features.label.ArticleViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calbedor.mobileprinter.features.label.fragment.FragmentSeeAll;
import com.calbedor.mobileprinter.features.label.fragment.StickerFragment;
import com.calbedor.mobileprinter.fragment.PrintableFragment;
import com.calbedor.mobileprinter.features.home.AllPrintFragment;
import com.calbedor.mobileprinter.features.printable.PrintableFragmentMembersInjector;
import com.calbedor.mobileprinter.fragment.PrintableViewModel;
import com.calbedor.mobileprinter.fragment.PrintableViewModel_HiltModules;
import com.calbedor.mobileprinter.fragment.PrintableViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calbedor.mobileprinter.fragment.PrintableViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;

import coil.ImageLoader;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.ktor.client.HttpClient;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Holds only the static entry point and nested scope classes; the private constructor below keeps
 * it from being instantiated.
 */
public final class DaggerApp_HiltComponents_SingletonC {
  private DaggerApp_HiltComponents_SingletonC() {}

  /**
   * Each call returns a fresh builder, and each build() makes a new SingletonCImpl, so building
   * twice gives two separate graphs with separate cached singletons.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * The only required input to the root graph; application and context objects for every scope
     * are read from it.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // checkNotNull rejects a null module when it is set, not later at build time.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public App_HiltComponents.SingletonC build() {
      // Throws if the module was never set, so a SingletonCImpl never exists without its context
      // module.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Builds a view scope nested under a fragment scope; the three parent scopes are fixed by the
   * fragment scope that creates this builder, and the caller supplies only the view.
   */
  public static final class ViewWithFragmentCBuilder implements App_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public App_HiltComponents.ViewWithFragmentC build() {
      // The view is required; calling build() before view() fails here instead of producing a
      // scope with no view.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Created by ActivityCImpl.fragmentComponentBuilder, which passes in that activity's singleton,
   * retained and activity scopes.
   */
  public static final class FragmentCBuilder implements App_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public App_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      // Every fragment scope built here shares its activity's parent scopes, so dependencies
      // resolved through them are the same objects the activity sees.
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Builds a view scope attached straight to an activity, with no fragment scope between them.
   */
  public static final class ViewCBuilder implements App_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public App_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Created by ActivityRetainedCImpl.activityComponentBuilder; activities built from the same
   * retained scope share its lifecycle object.
   */
  public static final class ActivityCBuilder implements App_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public App_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Needs two seeds, a saved state handle and a view-model lifecycle; both must be set before
   * build().
   */
  public static final class ViewModelCBuilder implements App_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public App_HiltComponents.ViewModelC build() {
      // The two requirement checks run in order, so if both seeds are missing the error names
      // SavedStateHandle first.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Builds the retained scope that sits between the singleton scope and each activity scope.
   */
  public static final class ActivityRetainedCBuilder implements App_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public App_HiltComponents.ActivityRetainedC build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Builds a service scope directly under the singleton scope, with no activity in between.
   */
  public static final class ServiceCBuilder implements App_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public App_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * View scope under a fragment; it keeps references to its four parent scopes and adds no
   * bindings of its own.
   */
  public static final class ViewWithFragmentCImpl extends App_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    public ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Fragment scope whose inject methods fill fields on specific fragment types. Only
   * PrintableFragment receives a dependency; the other inject methods have empty bodies, so those
   * fragments get nothing from this scope.
   */
  public static final class FragmentCImpl extends App_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    public FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public void injectPrintableFragment(PrintableFragment printableFragment) {
      // Delegates to the private helper that performs the field injection.
      injectPrintableFragment2(printableFragment);
    }

    @Override
    public void injectFragmentSeeAll(FragmentSeeAll fragmentSeeAll) {
    }

    @Override
    public void injectAllPrintFragment(AllPrintFragment allPrintFragment) {
    }

    @Override
    public void injectStickerFragment(StickerFragment stickerFragment) {
    }

    @Override
    public void injectLearnToDrawFragment(LearnToDrawFragment learnToDrawFragment) {
    }

    @Override
    public void injectSeeArticlesDrawFragment(SeeArticlesDrawFragment seeArticlesDrawFragment) {
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Passes this fragment scope along with its parents, so a view built inside the fragment
      // resolves through the same scope chain.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Uses the activity's factory, so fragments see the same view-model key set as their
      // activity; a new factory object is still built on each call.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @CanIgnoreReturnValue
    private PrintableFragment injectPrintableFragment2(PrintableFragment instance) {
      // The monitor comes from the singleton DoubleCheck provider, so every PrintableFragment gets
      // the same instance as the view models.
      PrintableFragmentMembersInjector.injectNetworkMonitor(instance, (NetworkMonitor) singletonCImpl.provideNetworkMonitorProvider.get());
      return instance;
    }
  }

  /**
   * View scope directly under an activity; it only keeps references to its parent scopes.
   */
  public static final class ViewCImpl extends App_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    public ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Activity scope that hands out fragment, view and view-model builders bound to this activity
   * and its retained scope.
   */
  public static final class ActivityCImpl extends App_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    public ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Each call returns a new builder; the fragment scope it builds shares this activity scope
      // and the scopes above it.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call builds a new factory from a freshly built key map and a new ViewModelCBuilder,
      // so every view model it creates gets its own ViewModelCImpl.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Lists the three view-model classes by class-name key, and LazyClassKeyMap resolves those
      // names on lookup. The size hint 3 matches the three puts. A new view model needs an entry
      // here and a matching key in getHiltViewModelMap.
      return LazyClassKeyMap.of(MapBuilder.<String, Boolean>newMapBuilder(3).put(ArticleViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ArticleViewModel_HiltModules.KeyModule.provide()).put(DrawViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DrawViewModel_HiltModules.KeyModule.provide()).put(PrintableViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PrintableViewModel_HiltModules.KeyModule.provide()).build());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Returns an unseeded builder; the caller must set both seeds before build().
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }
  }

  /**
   * One instance per view-model creation. Its three providers are not wrapped in DoubleCheck, so
   * each get() constructs a new view model, while their dependencies still come from
   * singleton-cached providers.
   */
  public static final class ViewModelCImpl extends App_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    Provider articleViewModelProvider;

    Provider drawViewModelProvider;

    Provider printableViewModelProvider;

    public ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // Providers are set up in the constructor, so the map returned by getHiltViewModelMap never
      // holds null providers.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Ids 0, 1 and 2 must match the cases in SwitchingProvider.get below; a mismatched id would
      // build the wrong view model or throw.
      this.articleViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.drawViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.printableViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // No view model here takes assisted arguments, so this map is empty.
      return Collections.<Class<?>, Object>emptyMap();
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Maps each view-model class name to its provider; the key names must match the ones in
      // ActivityCImpl.getViewModelKeys, or a class listed there would have no provider here.
      return LazyClassKeyMap.of(MapBuilder.<String, javax.inject.Provider<ViewModel>>newMapBuilder(3).put(ArticleViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, articleViewModelProvider).put(DrawViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, drawViewModelProvider).put(PrintableViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, printableViewModelProvider).build());
    }

    /**
     * A single provider class serves all three view models and chooses which constructor to run by
     * its fixed id.
     */
    public static final class SwitchingProvider<T> implements Provider {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.calbedor.mobileprinter.features.label.ArticleViewModel 
          // The repository and monitor are singletons, so two ArticleViewModels created in
          // different activities share the same ContentRepository and NetworkMonitor objects.
          return (T) new ArticleViewModel((ContentRepository) singletonCImpl.provideRepositoryProvider.get(), (NetworkMonitor) singletonCImpl.provideNetworkMonitorProvider.get());

          case 1: // com.calbedor.mobileprinter.features.explore.DrawViewModel 
          // Takes the same two dependencies, in the same order, as ArticleViewModel.
          return (T) new DrawViewModel((ContentRepository) singletonCImpl.provideRepositoryProvider.get(), (NetworkMonitor) singletonCImpl.provideNetworkMonitorProvider.get());

          case 2: // com.calbedor.mobileprinter.fragment.PrintableViewModel 
          // Argument order differs from the other two: monitor first, then the ContentApi. Getting
          // the ContentApi builds the Retrofit chain on first use.
          return (T) new PrintableViewModel((NetworkMonitor) singletonCImpl.provideNetworkMonitorProvider.get(), (ContentApi) singletonCImpl.providePrintableApiProvider.get());

          // Any id other than 0, 1 or 2 fails at once with the id in the error.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Service scope holding only a reference to the singleton scope; it adds no bindings.
   */
  public static final class ServiceCImpl extends App_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    public ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;
    }
  }

  /**
   * Retained scope; it owns the lifecycle object and builds activity scopes that share it.
   */
  public static final class ActivityRetainedCImpl extends App_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    Provider provideActivityRetainedLifecycleProvider;

    public ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck caches the lifecycle per retained-scope instance, so all activities under one
      // retained scope get one lifecycle, while separate retained scopes each get their own.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The first call creates the lifecycle through the switching provider; later calls return
      // the cached object.
      return (ActivityRetainedLifecycle) provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Has a single case; any other id throws AssertionError.
     */
    public static final class SwitchingProvider<T> implements Provider {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Root scope: holds the application context module and one cached provider per app-wide object.
   * Child scopes reach these fields directly and cast results, because the fields are raw Provider
   * types.
   */
  public static final class SingletonCImpl extends App_HiltComponents.SingletonC {
    private final ApplicationContextModule applicationContextModule;

    private final SingletonCImpl singletonCImpl = this;

    Provider provideImageLoaderProvider;

    Provider provideNetworkMonitorProvider;

    Provider provideHttpClientProvider;

    Provider provideArticleApiProvider;

    Provider provideDatabaseProvider;

    Provider provideRepositoryProvider;

    Provider provideApiBaseUrlProvider;

    Provider provideLoggingInterceptorProvider;

    Provider provideOkHttpClientProvider;

    Provider provideGsonProvider;

    Provider provideRetrofitProvider;

    Provider providePrintableApiProvider;

    public SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);

    }

    /**
     * Assignment order is free, because a SwitchingProvider reads sibling provider fields only
     * inside get(), after initialize has finished. Ids do not follow field order. For example, the
     * first repository get runs case 2, which pulls ArticleApi (case 3, which pulls HttpClient,
     * case 4) and AppDatabase (case 5); all of these are then cached.
     */
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // Each id is bound to one field here and to one case in SwitchingProvider.get; both places
      // must change together.
      this.provideImageLoaderProvider = DoubleCheck.provider(new SwitchingProvider<ImageLoader>(singletonCImpl, 0));
      this.provideNetworkMonitorProvider = DoubleCheck.provider(new SwitchingProvider<NetworkMonitor>(singletonCImpl, 1));
      this.provideHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<HttpClient>(singletonCImpl, 4));
      this.provideArticleApiProvider = DoubleCheck.provider(new SwitchingProvider<ArticleApi>(singletonCImpl, 3));
      this.provideDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(singletonCImpl, 5));
      this.provideRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ContentRepository>(singletonCImpl, 2));
      this.provideApiBaseUrlProvider = DoubleCheck.provider(new SwitchingProvider<String>(singletonCImpl, 8));
      this.provideLoggingInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<HttpLoggingInterceptor>(singletonCImpl, 10));
      this.provideOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<okhttp3.OkHttpClient>(singletonCImpl, 9));
      this.provideGsonProvider = DoubleCheck.provider(new SwitchingProvider<Gson>(singletonCImpl, 11));
      // Retrofit id 7 draws on base URL 8, OkHttpClient 9 (which draws on logging interceptor 10)
      // and Gson 11; ContentApi id 6 draws on Retrofit.
      this.provideRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 7));
      this.providePrintableApiProvider = DoubleCheck.provider(new SwitchingProvider<ContentApi>(singletonCImpl, 6));
    }

    @Override
    public void injectApp(App app) {
      injectApp2(app);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Returns an empty set, so no values are contributed to this set.
      return Collections.<Boolean>emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Every call returns a new builder, and each retained scope built from it gets its own
      // cached lifecycle.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    @CanIgnoreReturnValue
    private App injectApp2(App instance) {
      // Injects the singleton image loader into App; the first call creates it from the
      // Application object.
      App_MembersInjector.injectImageLoader(instance, (ImageLoader) provideImageLoaderProvider.get());
      return instance;
    }

    /**
     * Maps ids 0 to 11 to the app-wide factory calls; DoubleCheck wrappers ensure each case runs
     * at most once per SingletonCImpl.
     */
    public static final class SwitchingProvider<T> implements Provider {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
          // Takes the Application object, not a plain Context, from the context module.
          return (T) AppModule_ProvideImageLoaderFactory.provideImageLoader(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 1: // ads.NetworkMonitor 
          return (T) AppModule_ProvideNetworkMonitorFactory.provideNetworkMonitor(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 2: // com.calbedor.mobileprinter.core.data.repository.ContentRepository 
          // The package name is computed inline instead of through a cached provider; since the
          // repository itself is cached, this runs once per graph.
          return (T) AppModule_ProvideRepositoryFactory.provideRepository((ArticleApi) singletonCImpl.provideArticleApiProvider.get(), (AppDatabase) singletonCImpl.provideDatabaseProvider.get(), AppModule_ProvidePackageNameFactory.providePackageName());

          case 3: // com.calbedor.mobileprinter.core.data.remote.ArticleApi 
          // The article client's URL comes from provideBaseUrl, a separate method from the
          // provideApiBaseUrl used for Retrofit in case 8, so changing one does not change the
          // other.
          return (T) AppModule_ProvideArticleApiFactory.provideArticleApi((HttpClient) singletonCImpl.provideHttpClientProvider.get(), AppModule_ProvideBaseUrlFactory.provideBaseUrl());

          case 4:
          // The Ktor client is built from the application context and cached by its DoubleCheck
          // wrapper, so ArticleApi reuses one client.
          return (T) AppModule_ProvideHttpClientFactory.provideHttpClient(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 5: // com.calbedor.mobileprinter.core.data.local.AppDatabase 
          // The database is created once on first repository use and shared through the cache
          // afterwards.
          return (T) AppModule_ProvideDatabaseFactory.provideDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 6: // app.drive.ContentApi 
          // Depends only on Retrofit; the first call here triggers the whole chain for cases 7 to
          // 11.
          return (T) AppModule_ProvidePrintableApiFactory.providePrintableApi((Retrofit) singletonCImpl.provideRetrofitProvider.get());

          case 7: // retrofit2.Retrofit 
          // Arguments go in the order base URL, OkHttpClient, then Gson, each from its cached
          // provider.
          return (T) AppModule_ProvideRetrofitFactory.provideRetrofit((String) singletonCImpl.provideApiBaseUrlProvider.get(), (OkHttpClient) singletonCImpl.provideOkHttpClientProvider.get(), (Gson) singletonCImpl.provideGsonProvider.get());

          case 8: // java.lang.String 
          return (T) AppModule_ProvideApiBaseUrlFactory.provideApiBaseUrl();

          case 9: // okhttp3.OkHttpClient 
          // The OkHttpClient gets the application context and the cached logging interceptor.
          return (T) AppModule_ProvideOkHttpClientFactory.provideOkHttpClient(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), (HttpLoggingInterceptor) singletonCImpl.provideLoggingInterceptorProvider.get());

          case 10: // okhttp3.logging.HttpLoggingInterceptor 
          return (T) AppModule_ProvideLoggingInterceptorFactory.provideLoggingInterceptor();

          case 11: // com.google.gson.Gson 
          return (T) AppModule_ProvideGsonFactory.provideGson();

          // An id with no case throws AssertionError when get() is first called, not when the
          // provider is created, so a new binding needs both a unique id and a case here.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
