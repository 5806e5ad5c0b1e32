/*
 * Keeps results and loading changes for an export-data screen so that none is lost while no screen
 * is attached. Each listener method wraps its arguments in a matching command, passes it to the
 * inherited command queue, and, when at least one view is attached, calls the same method on each
 * attached view before letting the queue drop the command. Every command uses the one-execution
 * strategy, so each result reaches a view once: straight away if a view is attached, otherwise
 * when the queue is replayed to the next view that attaches.
 */
package com.obledor.android.core.features.views.exportData;

import com.obledor.android.core.model.network.objects.exportData.AuditDataFile;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import app.exportdata.callbacks.ExportDataListener;
import app.export.audit.AuditDataFilesOutput;
import app.export.audit.AuditDataTypesOutput;
import results.TransferResult;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements ExportDataListener purely by forwarding. Apart from commands waiting in the inherited
 * queue it keeps no data, and every method below repeats the same queue, check, deliver, release
 * order.
 */
public class ExportDataManagementView$$State extends MvpViewState<ExportDataListener> implements ExportDataListener {
    @Override
    public void sendDataToWorkflowFailed(String message, ErrorObj errorObj) {
        // The command keeps message and errorObj so the same pair can be replayed later if no view
        // can take it now.
        ExportDataManagementView$$State.SendDataToWorkflowFailedCommand command = new ExportDataManagementView$$State.SendDataToWorkflowFailedCommand(message, errorObj);
        // Queued before the view check: the one-execution strategy appends the command here, so it
        // is still held after the early return below.
        this.viewCommands.beforeApply(command);
        // With no view attached the method stops here and afterApply is never reached, so the
        // command waits in the queue for the next view.
        if (this.hasNotView()) {
            return;
        }

        // Attached views are called directly with the original arguments rather than through the
        // command's apply, which serves the replay path.
        for (ExportDataListener view : this.views) {
            view.sendDataToWorkflowFailed(message, errorObj);
        }

        // Reached only after every attached view has returned. Here the one-execution strategy
        // removes the command, so a view that attaches later does not see it again. If a view
        // throws, this line is skipped and the command stays queued.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void getAuditTypesFailed(String message, ErrorObj errorObj) {
        // Same order as sendDataToWorkflowFailed. A failure to fetch audit types that arrives
        // while detached is shown once, to the next view that attaches.
        ExportDataManagementView$$State.AuditTypesFailedCommand command = new ExportDataManagementView$$State.AuditTypesFailedCommand(message, errorObj);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (ExportDataListener view : this.views) {
            view.getAuditTypesFailed(message, errorObj);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void getAuditTypesSuccess(AuditDataTypesOutput auditTypes) {
        // The command holds the auditTypes object itself, so a replay hands the view the very
        // instance passed in here.
        ExportDataManagementView$$State.AuditTypesSuccessCommand command = new ExportDataManagementView$$State.AuditTypesSuccessCommand(auditTypes);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (ExportDataListener view : this.views) {
            view.getAuditTypesSuccess(auditTypes);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void getAuditDataFileSuccess(AuditDataFile auditDataFile) {
        // Arguments of separate calls are never merged. Two file results arriving while detached
        // sit as two commands and are replayed in arrival order.
        ExportDataManagementView$$State.AuditDataFileSuccessCommand command = new ExportDataManagementView$$State.AuditDataFileSuccessCommand(auditDataFile);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (ExportDataListener view : this.views) {
            view.getAuditDataFileSuccess(auditDataFile);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void getAuditDataFileFailed(String message, ErrorObj errorObj) {
        ExportDataManagementView$$State.AuditDataFileFailedCommand command = new ExportDataManagementView$$State.AuditDataFileFailedCommand(message, errorObj);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (ExportDataListener view : this.views) {
            view.getAuditDataFileFailed(message, errorObj);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        // Loading changes are queued like results. If showLoading and then hideLoading arrive
        // while detached, both are replayed in that order, so hideLoading is the last call the
        // view receives.
        ExportDataManagementView$$State.HideLoadingCommand command = new ExportDataManagementView$$State.HideLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (ExportDataListener view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void getAllAuditDataFilesSuccess(AuditDataFilesOutput dataFiles) {
        // The queue keeps commands of all types in one sequence, so a list-of-files result queued
        // after a loading change is replayed after it.
        ExportDataManagementView$$State.AllAuditDataFilesSuccessCommand command = new ExportDataManagementView$$State.AllAuditDataFilesSuccessCommand(dataFiles);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (ExportDataListener view : this.views) {
            view.getAllAuditDataFilesSuccess(dataFiles);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void sendDataToWorkflowSuccess(TransferResult workflowData) {
        // Only a view attached at this moment receives workflowData directly. With none attached,
        // the value is delivered by the command's apply when a view attaches.
        ExportDataManagementView$$State.SendDataToWorkflowSuccessCommand command = new ExportDataManagementView$$State.SendDataToWorkflowSuccessCommand(workflowData);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (ExportDataListener view : this.views) {
            view.sendDataToWorkflowSuccess(workflowData);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ExportDataManagementView$$State.ShowLoadingCommand command = new ExportDataManagementView$$State.ShowLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (ExportDataListener view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void getAllAuditDataFilesFailed(String message, ErrorObj errorObj) {
        ExportDataManagementView$$State.AllAuditDataFilesFailedCommand command = new ExportDataManagementView$$State.AllAuditDataFilesFailedCommand(message, errorObj);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (ExportDataListener view : this.views) {
            view.getAllAuditDataFilesFailed(message, errorObj);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Replay form of getAuditTypesSuccess. As a non-static inner class, each command also holds a
     * reference to the enclosing state object while it sits in the queue.
     */
    public class AuditTypesSuccessCommand extends ViewCommand<ExportDataListener> {
        public final AuditDataTypesOutput auditTypes;

        AuditTypesSuccessCommand(AuditDataTypesOutput auditTypes) {
            // The tag string is only a label. How long the command stays queued is decided by the
            // strategy class, which drops it after one delivery, whether direct or replayed.
            super("onGetAuditTypesSuccess", OneExecutionStateStrategy.class);
            this.auditTypes = auditTypes;
        }

        @Override
        public void apply(ExportDataListener view) {
            view.getAuditTypesSuccess(auditTypes);
        }
    }

    /**
     * Carries the message and error of a failed audit-type fetch. apply passes them back in the
     * same order the listener method took them.
     */
    public class AuditTypesFailedCommand extends ViewCommand<ExportDataListener> {
        public final String message;
        public final ErrorObj error;

        AuditTypesFailedCommand(String message, ErrorObj error) {
            super("onGetAuditTypesFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(ExportDataListener view) {
            view.getAuditTypesFailed(message, error);
        }
    }

    /**
     * Replays sendDataToWorkflowSuccess with the stored TransferResult. Nothing here checks it, so
     * a null passed in is replayed as null.
     */
    public class SendDataToWorkflowSuccessCommand extends ViewCommand<ExportDataListener> {
        public final TransferResult workflowData;

        SendDataToWorkflowSuccessCommand(TransferResult workflowData) {
            super("onSendDataToWorkflowSuccess", OneExecutionStateStrategy.class);
            this.workflowData = workflowData;
        }

        @Override
        public void apply(ExportDataListener view) {
            view.sendDataToWorkflowSuccess(workflowData);
        }
    }

    public class SendDataToWorkflowFailedCommand extends ViewCommand<ExportDataListener> {
        public final String message;
        public final ErrorObj error;

        SendDataToWorkflowFailedCommand(String message, ErrorObj error) {
            super("onSendDataToWorkflowFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(ExportDataListener view) {
            view.sendDataToWorkflowFailed(message, error);
        }
    }

    public class AllAuditDataFilesSuccessCommand extends ViewCommand<ExportDataListener> {
        public final AuditDataFilesOutput dataFiles;

        AllAuditDataFilesSuccessCommand(AuditDataFilesOutput dataFiles) {
            super("onGetAllAuditDataFilesSuccess", OneExecutionStateStrategy.class);
            this.dataFiles = dataFiles;
        }

        @Override
        public void apply(ExportDataListener view) {
            view.getAllAuditDataFilesSuccess(dataFiles);
        }
    }

    public class AllAuditDataFilesFailedCommand extends ViewCommand<ExportDataListener> {
        public final String message;
        public final ErrorObj error;

        AllAuditDataFilesFailedCommand(String message, ErrorObj error) {
            super("onGetAllAuditDataFilesFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(ExportDataListener view) {
            view.getAllAuditDataFilesFailed(message, error);
        }
    }

    public class AuditDataFileSuccessCommand extends ViewCommand<ExportDataListener> {
        public final AuditDataFile file;

        AuditDataFileSuccessCommand(AuditDataFile file) {
            super("onGetAuditDataFileSuccess", OneExecutionStateStrategy.class);
            this.file = file;
        }

        @Override
        public void apply(ExportDataListener view) {
            view.getAuditDataFileSuccess(file);
        }
    }

    public class AuditDataFileFailedCommand extends ViewCommand<ExportDataListener> {
        public final String message;
        public final ErrorObj error;

        AuditDataFileFailedCommand(String message, ErrorObj error) {
            super("onGetAuditDataFileFailed", OneExecutionStateStrategy.class);
            this.message = message;
            this.error = error;
        }

        @Override
        public void apply(ExportDataListener view) {
            view.getAuditDataFileFailed(message, error);
        }
    }

    /**
     * Has no payload. Under the one-execution strategy, several showLoading commands queued while
     * detached are each replayed rather than collapsed into one.
     */
    public class ShowLoadingCommand extends ViewCommand<ExportDataListener> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ExportDataListener view) {
            view.showLoading();
        }
    }

    /**
     * Paired with ShowLoadingCommand. A hide queued after a show while detached is replayed after
     * it, because both run in queue order.
     */
    public class HideLoadingCommand extends ViewCommand<ExportDataListener> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ExportDataListener view) {
            view.hideLoading();
        }
    }

}
