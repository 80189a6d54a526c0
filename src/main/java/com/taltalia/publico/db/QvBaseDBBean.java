package com.taltalia.publico.db;

/**
 * A row of the SDK's own database (QvDBService) that writes itself back through its table's DAO.
 */
public abstract class QvBaseDBBean {

    /** Inserts this bean as a new row. */
    public abstract void save();

    /** Rewrites the row with this bean's id. */
    public abstract void update();

    /** Removes the row with this bean's id. */
    public abstract void delete();
}
