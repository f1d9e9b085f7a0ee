/*
 * Entity for one PICK_DISTRIBUTE_INFO row that, once attached to a DaoSession, can load its detail
 * rows and update, refresh or delete itself. PickDistributeInfoDao calls __setDaoSession when it
 * attaches an entity, which also sets that DAO as myDao. getMaterialDetailDtos then asks
 * PickDistributeDetailDao for the detail rows sharing this entity's materialId and caches the list
 * until resetMaterialDetailDtos clears it.
 */
package com.sylavik.k3.wms.model;

import com.sylavik.k3.wms.dbentity.DaoSession;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * 二次分拣物料
 */
public class PickDistributeInfo {
    private Long id;
    private String materialId;
    private BigDecimal qty;
    private BigDecimal pickedQty;
    /**
     * Not a column; filled from PickDistributeDetail rows matched on materialId, so changing
     * materialId does not refresh a list that is already cached.
     */
    private List<PickDistributeDetail> materialDetailDtos;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient PickDistributeInfoDao myDao;

    /**
     * Used by the DAO when reading rows; it leaves the relation list and session unset, so
     * relation access throws until the entity is attached.
     */
    public PickDistributeInfo(Long id, String materialId, BigDecimal qty, BigDecimal pickedQty) {
        this.id = id;
        this.materialId = materialId;
        this.qty = qty;
        this.pickedQty = pickedQty;
    }

    public PickDistributeInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public BigDecimal getQty() {
        return qty;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public BigDecimal getPickedQty() {
        return pickedQty;
    }

    public void setPickedQty(BigDecimal pickedQty) {
        this.pickedQty = pickedQty;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<PickDistributeDetail> getMaterialDetailDtos() {
        if (materialDetailDtos == null) {
            // Reads the field once into a local, so a concurrent __setDaoSession cannot change it
            // between the null check and its use.
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PickDistributeDetailDao targetDao = daoSession.getPickDistributeDetailDao();
            // The query runs outside the lock; if two threads race, both query, the first to enter
            // the block below keeps its list, and the other result is dropped.
            List<PickDistributeDetail> materialDetailDtosNew = targetDao._queryPickDistributeInfo_MaterialDetailDtos(materialId);
            synchronized (this) {
                // Checked again under the lock, so a list set meanwhile by another thread or by
                // setMaterialDetailDtos is not replaced.
                if (materialDetailDtos == null) {
                    materialDetailDtos = materialDetailDtosNew;
                }
            }
        }
        return materialDetailDtos;
    }

    public void setMaterialDetailDtos(List<PickDistributeDetail> materialDetailDtos) {
        // Replaces the cached list in memory only; nothing is written to PICK_DISTRIBUTE_DETAIL.
        this.materialDetailDtos = materialDetailDtos;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetMaterialDetailDtos() {
        materialDetailDtos = null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is null until __setDaoSession is called with a session, and null again after it is
        // called with null.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: afterwards delete, refresh and update throw
        // DaoException, and so does the relation getter when no list is cached.
        myDao = daoSession != null ? daoSession.getPickDistributeInfoDao() : null;
    }
}
