/*
 * Tells the Moxy presenter machinery how to create and attach the three presenters that
 * SplashScreenActivity declares. Each nested PresenterField names one activity field, builds a
 * fresh presenter in providePresenter and writes it into that field in bind. getPresenterFields
 * gathers these descriptors and appends the ones PublicActivity's binder reports. The presenters
 * declared higher in the hierarchy are therefore bound on the same activity instance.
 */
package com.obledor.android.dfcumobile.Public;

import com.obledor.android.core.features.presenters.core.CorePresenter;
import com.obledor.android.core.features.presenters.login.SecurityConfigurationsPresenter;
import com.obledor.android.core.features.presenters.releaseNotes.ReleaseNotesPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class SplashScreenActivity$$PresentersBinder extends PresenterBinder<SplashScreenActivity>{

    /**
     * Descriptor for the securityConfigurationsPresenter field: the field's name as the tag, no
     * presenter id, and the concrete presenter class.
     */
    public class SecurityConfigurationsPresenterField extends PresenterField<SplashScreenActivity>{
        public SecurityConfigurationsPresenterField(){
            super("securityConfigurationsPresenter", null, SecurityConfigurationsPresenter.class);
        }

        @Override
        public void bind(SplashScreenActivity target, MvpPresenter presenter){
            // Writes straight into the activity field, so that field cannot be private and its
            // name must stay in step with this assignment.
            target.securityConfigurationsPresenter=(SecurityConfigurationsPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SplashScreenActivity target){
            // Each call builds a new presenter with no arguments; nothing from the target is
            // passed in.
            return new SecurityConfigurationsPresenter();
        }
    }

    /**
     * Same pattern for the release notes presenter field.
     */
    public class ReleaseNotesPresenterField extends PresenterField<SplashScreenActivity>{
        public ReleaseNotesPresenterField(){
            super("releaseNotesPresenter", null, ReleaseNotesPresenter.class);
        }

        @Override
        public void bind(SplashScreenActivity target, MvpPresenter presenter){
            target.releaseNotesPresenter=(ReleaseNotesPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SplashScreenActivity target){
            return new ReleaseNotesPresenter();
        }
    }

    /**
     * Same pattern for the core presenter field.
     */
    public class CorePresenterField extends PresenterField<SplashScreenActivity>{
        public CorePresenterField(){
            super("corePresenter", null, CorePresenter.class);
        }

        @Override
        public void bind(SplashScreenActivity target, MvpPresenter presenter){
            target.corePresenter=(CorePresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SplashScreenActivity target){
            return new CorePresenter();
        }
    }

    @Override
    public List<PresenterField<? super SplashScreenActivity>> getPresenterFields(){
        // The capacity of 3 covers only this class's own fields; the list grows when the parent's
        // fields are appended.
        List<PresenterField<? super SplashScreenActivity>> presenterFields=new ArrayList<>(3);
        presenterFields.add(new SecurityConfigurationsPresenterField());
        presenterFields.add(new ReleaseNotesPresenterField());
        presenterFields.add(new CorePresenterField());
        // PublicActivity's descriptors come after these three, so the returned list spans the
        // whole class hierarchy.
        presenterFields.addAll(new PublicActivity$$PresentersBinder().getPresenterFields());
        return presenterFields;
    }
}
