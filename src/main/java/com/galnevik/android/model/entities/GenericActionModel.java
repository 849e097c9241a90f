package com.galnevik.android.model.entities;

/**
 * Pairs an object with the action to perform on it, using the integer codes below.
 */
public final class GenericActionModel {

    /**
     * Action Delete
     */
    public final static Integer ACTION_DELETE = 2;
    /**
     * Action Edit
     */
    public final static Integer ACTION_UPDATE = 1;
    /**
     * Action Add
     */
    public final static Integer ACTION_INSERT = 0;
    /**
     * Action Add Default
     */
    public final static Integer ACTION_INSERT_DEFAULT = 3;
    /**
     * Action
     */
    private Integer action;

    /**
     * Object info
     */
    private Object genericObject;

    /**
     * Generic Action Model
     *
     * @param object Info
     * @param action Action
     */
    public GenericActionModel(Object object, final Integer action) {
        // The object is stored as given; callers cast it back according to the action.
        this.genericObject = object;
        this.action = action;
    }

    /**
     * Get Action Id
     *
     * @return Action Identifier
     */
    public Integer getAction() {
        // Compare with equals(), since these are boxed Integer values.
        return action;
    }

    /**
     * Get Generic Object
     *
     * @return Object Info
     */
    public Object getGenericObject() {
        return genericObject;
    }

}
