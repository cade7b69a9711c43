/*
 * Describes the state of one fine-tune run: its id, model and fineTunedModel strings, status,
 * timestamps, hyperparameters, event log and three lists of File records for training, validation
 * and result files. Every field is an object type and starts null, so each getter may return null
 * until its setter runs. The setters store list references directly, so a caller that keeps and
 * changes a list changes this object too.
 */
package com.dortalor.sdk.android.chatapilib.dto.finetune;

import com.dortalor.sdk.android.chatapilib.dto.file.File;

import java.util.List;

public final class FineTuneResult {

    /**
     * createdAt and updatedAt are boxed Longs; compare them only after null checks, since unboxing
     * null throws NullPointerException.
     */
    private Long createdAt;

    /**
     * Events are kept in the order of the list passed in; nothing here sorts them by createdAt.
     */
    private List<FineTuneEvent> events;

    private String fineTune;

    private String fineTunedModel;

    /**
     * Holds a HyperParameters object by reference; changes made to it through another holder show
     * here too.
     */
    private HyperParameters hyperparams;

    private String id;

    private String model;

    private String organizationId;

    /**
     * trainingFiles, validationFiles and resultFiles share the File type, so only the field chosen
     * tells which role a file plays.
     */
    private List<File> resultFiles;

    /**
     * A free String; no set of allowed states is enforced.
     */
    private String status;

    private List<File> trainingFiles;

    private Long updatedAt;

    private List<File> validationFiles;

    public final Long getCreatedAt() {
        return this.createdAt;
    }

    public final List<FineTuneEvent> getEvents() {
        return this.events;
    }

    public final String getFineTune() {
        return this.fineTune;
    }

    public final String getFineTunedModel() {
        return this.fineTunedModel;
    }

    public final HyperParameters getHyperparams() {
        return this.hyperparams;
    }

    public final String getId() {
        return this.id;
    }

    public final String getModel() {
        return this.model;
    }

    public final String getOrganizationId() {
        return this.organizationId;
    }

    public final List<File> getResultFiles() {
        return this.resultFiles;
    }

    public final String getStatus() {
        return this.status;
    }

    public final List<File> getTrainingFiles() {
        return this.trainingFiles;
    }

    public final Long getUpdatedAt() {
        return this.updatedAt;
    }

    public final List<File> getValidationFiles() {
        return this.validationFiles;
    }

    public final void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public final void setEvents(List<FineTuneEvent> events) {
        this.events = events;
    }

    public final void setFineTune(String fineTune) {
        this.fineTune = fineTune;
    }

    public final void setFineTunedModel(String fineTunedModel) {
        this.fineTunedModel = fineTunedModel;
    }

    public final void setHyperparams(HyperParameters hyperparams) {
        this.hyperparams = hyperparams;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setModel(String model) {
        this.model = model;
    }

    public final void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public final void setResultFiles(List<File> resultFiles) {
        this.resultFiles = resultFiles;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setTrainingFiles(List<File> trainingFiles) {
        this.trainingFiles = trainingFiles;
    }

    public final void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public final void setValidationFiles(List<File> validationFiles) {
        this.validationFiles = validationFiles;
    }
}
