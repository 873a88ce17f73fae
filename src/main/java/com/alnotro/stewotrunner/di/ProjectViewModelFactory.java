/*
 * Maps a requested view model class to one method on the subcomponent, covering five report
 * screens. Any other class, including a subclass of one of the five, ends in
 * IllegalArgumentException. Each unchecked cast to T holds because every branch returns the view
 * model for the exact class it compared against.
 */
package com.alnotro.stewotrunner.di;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.alnotro.stewotrunner.ui.fragment.collectionreport.CollectionReportViewModel;
import com.alnotro.stewotrunner.ui.fragment.earningReport.EarningReportViewModel;
import com.alnotro.stewotrunner.ui.fragment.servicehistory.ServiceHistoryViewModel;
import com.alnotro.stewotrunner.ui.fragment.sessionreport.SessionReportViewModel;
import com.alnotro.stewotrunner.ui.fragment.targetreport.TargetReportViewModel;

/**
 * Creates the report view models through the subcomponent, so each one gets its repositories and
 * state from the graph. Every call builds a new view model; ViewModelProvider keeps it per owner.
 */
public class ProjectViewModelFactory implements ViewModelProvider.Factory {

    /**
     * The single source of every view model handed out; it is set once and never replaced.
     */
    private final ViewModelSubComponent viewModelSubComponent;

    public ProjectViewModelFactory(ViewModelSubComponent viewModelSubComponent) {
        this.viewModelSubComponent = viewModelSubComponent;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The classes are compared with ==, not isAssignableFrom, so only the exact class matches.
        if (modelClass == SessionReportViewModel.class) {
            return (T) viewModelSubComponent.sessionReportViewModel();
        } else if (modelClass == TargetReportViewModel.class) {
            return (T) viewModelSubComponent.targetReportViewModel();
        } else if (modelClass == EarningReportViewModel.class) {
            return (T) viewModelSubComponent.earningReportViewModel();
        } else if (modelClass == CollectionReportViewModel.class) {
            return (T) viewModelSubComponent.collectionReportViewModel();
        } else if (modelClass == ServiceHistoryViewModel.class) {
            return (T) viewModelSubComponent.serviceHistoryViewModel();
        }
        // Reached for any class not listed above, so a new report view model needs both a branch
        // here and a matching method on ViewModelSubComponent.
        throw new IllegalArgumentException("Unknown view model class " + modelClass.getName());
    }
}
