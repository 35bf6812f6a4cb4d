/*
 * Declares the app's abstract component tree as nested classes: a singleton root that injects App,
 * an activity-retained level, an activity level that injects MainActivity, a fragment level that
 * injects six fragments, and view, view-with-fragment, view-model and service components. Each
 * parent exposes builders for its children, so components are created top down, from singleton to
 * retained to activity to fragment to view. Each Builder takes the Android object its scope is
 * tied to before build, and the BuilderModule interfaces at the end bind each nested Builder to
 * Hilt's general builder type.
 */
package com.calbedor.mobileprinter;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.calbedor.mobileprinter.features.explore.fragment.LearnToDrawFragment_GeneratedInjector;
import com.calbedor.mobileprinter.features.explore.fragment.SeeArticlesDrawFragment_GeneratedInjector;
import com.calbedor.mobileprinter.features.home.MainActivity_GeneratedInjector;
import com.calbedor.mobileprinter.features.label.fragment.FragmentSeeAll_GeneratedInjector;
import com.calbedor.mobileprinter.features.label.fragment.StickerFragment_GeneratedInjector;
import com.calbedor.mobileprinter.features.home.AllPrintFragment_GeneratedInjector;
import com.calbedor.mobileprinter.fragment.PrintableFragment_GeneratedInjector;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Map;
import java.util.Set;

/**
 * A collection of generated components which are included in the component tree.
 */
public final class App_HiltComponents {
  /**
   * The private constructor means the outer class is only a namespace for the nested types and is
   * never instantiated.
   */
  private App_HiltComponents() {
  }

  /**
   * The root component implements App_GeneratedInjector so it can inject App, and it hands out the
   * builders for the activity-retained and service children.
   */
  public abstract static class SingletonC implements App_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Returns the raw Set that the FragmentGetContextFix entry point reads when deciding whether
     * the fragment getContext fix is turned off.
     */
    @Override
    public abstract Set getDisableFragmentGetContextFix();

    @Override
    public abstract ActivityRetainedComponentBuilder retainedComponentBuilder();

    /**
     * Services get their component directly from the singleton level, not through any activity.
     */
    public abstract ServiceComponentBuilder serviceComponentBuilder();
  }

  /**
   * Sits between the singleton and activity levels. In Hilt this component survives configuration
   * changes, so bindings scoped here outlive a recreated activity.
   */
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    @Override
    public abstract ActivityComponentBuilder activityComponentBuilder();

    /**
     * This gives access to the lifecycle object, where listeners can be registered to run when the
     * retained scope is cleared.
     */
    @Override
    public abstract ActivityRetainedLifecycle getActivityRetainedLifecycle();

    /**
     * The builder takes the SavedStateHandleHolder before build, which ties the retained component
     * to that activity's saved state.
     */
    public interface Builder extends ActivityRetainedComponentBuilder {
      @Override
      ActivityRetainedComponent build();

      @Override
      ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder);
    }
  }

  /**
   * The activity component injects MainActivity and supplies the parts of Hilt's default
   * view-model factory: the internal factory factory, the view-model component builder and the
   * view-model key map. It also builds the fragment and view components under it.
   */
  public abstract static class ActivityC implements MainActivity_GeneratedInjector, ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Override
    public abstract FragmentComponentBuilder fragmentComponentBuilder();

    @Override
    public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

    @Override
    public abstract ViewModelComponentBuilder getViewModelComponentBuilder();

    /**
     * Returns a raw Map of view-model keys, which the activity-level view-model factory consults.
     */
    @Override
    public abstract Map getViewModelKeys();

    public abstract ViewComponentBuilder viewComponentBuilder();

    /**
     * The builder takes the Activity that this component belongs to before build returns the
     * component.
     */
    public interface Builder extends ActivityComponentBuilder {
      @Override
      ActivityComponentBuilder activity(Activity activity);

      @Override
      ActivityComponent build();
    }
  }

  /**
   * A single fragment component type implements the injector interfaces of all six fragments, so
   * any of them can be injected from it. It also exposes a fragment-level view-model factory and a
   * builder for views created inside a fragment.
   */
  public abstract static class FragmentC implements LearnToDrawFragment_GeneratedInjector,
      SeeArticlesDrawFragment_GeneratedInjector,
      FragmentSeeAll_GeneratedInjector,
      StickerFragment_GeneratedInjector,
      AllPrintFragment_GeneratedInjector,
      PrintableFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      GeneratedComponent {
    @Override
    public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

    public abstract ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder();

    /**
     * The builder takes the Fragment this component is created for, and it is reached through
     * ActivityC.fragmentComponentBuilder.
     */
    public interface Builder extends FragmentComponentBuilder {
      @Override
      FragmentComponent build();

      @Override
      FragmentComponentBuilder fragment(Fragment fragment);
    }
  }

  /**
   * This component is for views hosted by an activity and is created from
   * ActivityC.viewComponentBuilder with the View set on its builder.
   */
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    public interface Builder extends ViewComponentBuilder {
      ViewComponent build();

      ViewComponentBuilder view(View view);
    }
  }

  /**
   * This counterpart is for views inside a fragment. It is created from
   * FragmentC.viewWithFragmentComponentBuilder, and its builder also takes the View.
   */
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    public interface Builder extends ViewWithFragmentComponentBuilder {
      ViewWithFragmentComponent build();

      ViewWithFragmentComponentBuilder view(View view);
    }
  }

  /**
   * Exposes two raw maps that HiltViewModelFactory reads to build view models, one for ordinary
   * view models and one for assisted ones.
   */
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    @Override
    public abstract Map getHiltViewModelAssistedMap();

    @Override
    public abstract Map getHiltViewModelMap();

    /**
     * The builder takes the SavedStateHandle and the ViewModelLifecycle of the view model being
     * created, so both can be injected into that view model.
     */
    public interface Builder extends ViewModelComponentBuilder {
      @Override
      ViewModelComponent build();

      @Override
      ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle);

      @Override
      ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle);
    }
  }

  /**
   * The service component is reached from SingletonC.serviceComponentBuilder, and its builder
   * takes the Service instance.
   */
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    public interface Builder extends ServiceComponentBuilder {
      ServiceComponent build();

      ServiceComponentBuilder service(Service service);
    }
  }

  /**
   * Each of these interfaces maps one nested Builder to the matching general Hilt builder type, so
   * a request for the general builder gets the component-specific one.
   */
  public interface ViewWithFragmentCBuilderModule {
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  public interface FragmentCBuilderModule {
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  public interface ViewCBuilderModule {
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  public interface ViewModelCBuilderModule {
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  public interface ActivityCBuilderModule {
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  public interface ActivityRetainedCBuilderModule {
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  public interface ServiceCBuilderModule {
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
