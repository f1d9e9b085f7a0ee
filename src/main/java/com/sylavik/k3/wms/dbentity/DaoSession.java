/*
 * Builds and holds one greenDAO session over a single Database, giving each of nineteen entity
 * tables its own DAO. The constructor copies each table's shared DaoConfig template from the
 * supplied map and attaches an identity scope of the requested type to each copy. It then builds
 * each DAO on that copy and registers it under its entity class, so the session's class-based
 * insert, load and delete calls can find it. Callers fetch the DAOs through the getters, and
 * clear() empties every per-table entity cache without touching stored rows.
 */
package com.sylavik.k3.wms.dbentity;

import com.sylavik.k3.wms.model.ContainerDto;
import com.sylavik.k3.wms.model.ContainerDtoDao;
import com.sylavik.k3.wms.model.ContainerItemDto;
import com.sylavik.k3.wms.model.ContainerItemDtoDao;
import com.sylavik.k3.wms.model.GetPickTaskResponse;
import com.sylavik.k3.wms.model.GetPickTaskResponseDao;
import com.sylavik.k3.wms.model.InnertransItem;
import com.sylavik.k3.wms.model.InnertransItemConfigData;
import com.sylavik.k3.wms.model.InnertransItemConfigDataDao;
import com.sylavik.k3.wms.model.InnertransItemDao;
import com.sylavik.k3.wms.model.PickDistributeDetail;
import com.sylavik.k3.wms.model.PickDistributeDetailDao;
import com.sylavik.k3.wms.model.PickDistributeInfo;
import com.sylavik.k3.wms.model.PickDistributeInfoDao;
import com.sylavik.k3.wms.model.PickItemDto;
import com.sylavik.k3.wms.model.PickItemDtoDao;
import com.sylavik.k3.wms.model.PickPlace;
import com.sylavik.k3.wms.model.PickPlaceDao;
import com.sylavik.k3.wms.model.WmBoxItem;
import com.sylavik.k3.wms.model.WmBoxItemDao;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.TagActionDto1;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.TagActionDto1Dao;
import com.sylavik.k3.wms.ui.warehousing.move.dto.GreenTagConfigDto;
import com.sylavik.k3.wms.ui.warehousing.move.dto.GreenTagConfigDtoDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of DAO (with identity scope)
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of each table's configuration; each copy owns the identity scope (entity
     * cache) for its table, which is why clear() works on these rather than on the DAOs.
     */
    private final DaoConfig cantAssignPlaceDaoConfig;
    private final DaoConfig factoryDaoConfig;
    private final DaoConfig menuDaoConfig;
    private final DaoConfig pallentBoxDaoConfig;
    private final DaoConfig submitPickPlaceDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig wmReviewItemDtoDaoConfig;
    private final DaoConfig containerDtoDaoConfig;
    private final DaoConfig containerItemDtoDaoConfig;
    private final DaoConfig getPickTaskResponseDaoConfig;
    private final DaoConfig innertransItemDaoConfig;
    private final DaoConfig innertransItemConfigDataDaoConfig;
    private final DaoConfig pickDistributeDetailDaoConfig;
    private final DaoConfig pickDistributeInfoDaoConfig;
    private final DaoConfig pickItemDtoDaoConfig;
    private final DaoConfig pickPlaceDaoConfig;
    private final DaoConfig wmBoxItemDaoConfig;
    private final DaoConfig tagActionDto1DaoConfig;
    private final DaoConfig greenTagConfigDtoDaoConfig;

    /**
     * One DAO per table, each built on the matching config above and bound to this session; they
     * are final and created once, so every getter call returns the same instance and shares its
     * cache.
     */
    private final CantAssignPlaceDao cantAssignPlaceDao;
    private final FactoryDao factoryDao;
    private final MenuDao menuDao;
    private final PallentBoxDao pallentBoxDao;
    private final SubmitPickPlaceDao submitPickPlaceDao;
    private final UserDao userDao;
    private final WmReviewItemDtoDao wmReviewItemDtoDao;
    private final ContainerDtoDao containerDtoDao;
    private final ContainerItemDtoDao containerItemDtoDao;
    private final GetPickTaskResponseDao getPickTaskResponseDao;
    private final InnertransItemDao innertransItemDao;
    private final InnertransItemConfigDataDao innertransItemConfigDataDao;
    private final PickDistributeDetailDao pickDistributeDetailDao;
    private final PickDistributeInfoDao pickDistributeInfoDao;
    private final PickItemDtoDao pickItemDtoDao;
    private final PickPlaceDao pickPlaceDao;
    private final WmBoxItemDao wmBoxItemDao;
    private final TagActionDto1Dao tagActionDto1Dao;
    private final GreenTagConfigDtoDao greenTagConfigDtoDao;

    /**
     * The map must hold an entry for every DAO class listed below: a missing key makes get return
     * null, and the following clone then throws a NullPointerException before the session is
     * usable. The type chooses the caching mode: IdentityScopeType.Session keeps one object per
     * loaded key, while IdentityScopeType.None keeps no cache.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Stores the database in the base session, where getDatabase and transaction helpers such
        // as runInTx read it.
        super(db);

        // Cloning leaves the map's template untouched, so several sessions built from the same map
        // each get an independent cache instead of sharing one; every block below repeats this
        // copy-then-scope step for its table.
        cantAssignPlaceDaoConfig = daoConfigMap.get(CantAssignPlaceDao.class).clone();
        // The scope has to be attached before the DAO is constructed, because the greenDAO base
        // DAO takes its identity scope from the config when it is created; building the DAO first
        // would leave it with no cache.
        cantAssignPlaceDaoConfig.initIdentityScope(type);

        factoryDaoConfig = daoConfigMap.get(FactoryDao.class).clone();
        factoryDaoConfig.initIdentityScope(type);

        menuDaoConfig = daoConfigMap.get(MenuDao.class).clone();
        menuDaoConfig.initIdentityScope(type);

        pallentBoxDaoConfig = daoConfigMap.get(PallentBoxDao.class).clone();
        pallentBoxDaoConfig.initIdentityScope(type);

        submitPickPlaceDaoConfig = daoConfigMap.get(SubmitPickPlaceDao.class).clone();
        submitPickPlaceDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        wmReviewItemDtoDaoConfig = daoConfigMap.get(WmReviewItemDtoDao.class).clone();
        wmReviewItemDtoDaoConfig.initIdentityScope(type);

        containerDtoDaoConfig = daoConfigMap.get(ContainerDtoDao.class).clone();
        containerDtoDaoConfig.initIdentityScope(type);

        containerItemDtoDaoConfig = daoConfigMap.get(ContainerItemDtoDao.class).clone();
        containerItemDtoDaoConfig.initIdentityScope(type);

        getPickTaskResponseDaoConfig = daoConfigMap.get(GetPickTaskResponseDao.class).clone();
        getPickTaskResponseDaoConfig.initIdentityScope(type);

        innertransItemDaoConfig = daoConfigMap.get(InnertransItemDao.class).clone();
        innertransItemDaoConfig.initIdentityScope(type);

        innertransItemConfigDataDaoConfig = daoConfigMap.get(InnertransItemConfigDataDao.class).clone();
        innertransItemConfigDataDaoConfig.initIdentityScope(type);

        pickDistributeDetailDaoConfig = daoConfigMap.get(PickDistributeDetailDao.class).clone();
        pickDistributeDetailDaoConfig.initIdentityScope(type);

        pickDistributeInfoDaoConfig = daoConfigMap.get(PickDistributeInfoDao.class).clone();
        pickDistributeInfoDaoConfig.initIdentityScope(type);

        pickItemDtoDaoConfig = daoConfigMap.get(PickItemDtoDao.class).clone();
        pickItemDtoDaoConfig.initIdentityScope(type);

        pickPlaceDaoConfig = daoConfigMap.get(PickPlaceDao.class).clone();
        pickPlaceDaoConfig.initIdentityScope(type);

        wmBoxItemDaoConfig = daoConfigMap.get(WmBoxItemDao.class).clone();
        wmBoxItemDaoConfig.initIdentityScope(type);

        tagActionDto1DaoConfig = daoConfigMap.get(TagActionDto1Dao.class).clone();
        tagActionDto1DaoConfig.initIdentityScope(type);

        greenTagConfigDtoDaoConfig = daoConfigMap.get(GreenTagConfigDtoDao.class).clone();
        greenTagConfigDtoDaoConfig.initIdentityScope(type);

        // Each DAO receives its scoped config and this session as its owner; by this point every
        // config already has its identity scope attached.
        cantAssignPlaceDao = new CantAssignPlaceDao(cantAssignPlaceDaoConfig, this);
        factoryDao = new FactoryDao(factoryDaoConfig, this);
        menuDao = new MenuDao(menuDaoConfig, this);
        pallentBoxDao = new PallentBoxDao(pallentBoxDaoConfig, this);
        submitPickPlaceDao = new SubmitPickPlaceDao(submitPickPlaceDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        wmReviewItemDtoDao = new WmReviewItemDtoDao(wmReviewItemDtoDaoConfig, this);
        containerDtoDao = new ContainerDtoDao(containerDtoDaoConfig, this);
        containerItemDtoDao = new ContainerItemDtoDao(containerItemDtoDaoConfig, this);
        getPickTaskResponseDao = new GetPickTaskResponseDao(getPickTaskResponseDaoConfig, this);
        innertransItemDao = new InnertransItemDao(innertransItemDaoConfig, this);
        innertransItemConfigDataDao = new InnertransItemConfigDataDao(innertransItemConfigDataDaoConfig, this);
        pickDistributeDetailDao = new PickDistributeDetailDao(pickDistributeDetailDaoConfig, this);
        pickDistributeInfoDao = new PickDistributeInfoDao(pickDistributeInfoDaoConfig, this);
        pickItemDtoDao = new PickItemDtoDao(pickItemDtoDaoConfig, this);
        pickPlaceDao = new PickPlaceDao(pickPlaceDaoConfig, this);
        wmBoxItemDao = new WmBoxItemDao(wmBoxItemDaoConfig, this);
        tagActionDto1Dao = new TagActionDto1Dao(tagActionDto1DaoConfig, this);
        greenTagConfigDtoDao = new GreenTagConfigDtoDao(greenTagConfigDtoDaoConfig, this);

        // Registration maps each entity class to its DAO, which is how the session's class-based
        // calls such as insert(entity) or load(Class, key) reach the right table. An entity class
        // left unregistered fails at those calls, even though its getter still works.
        registerDao(CantAssignPlace.class, cantAssignPlaceDao);
        registerDao(Factory.class, factoryDao);
        registerDao(Menu.class, menuDao);
        registerDao(PallentBox.class, pallentBoxDao);
        registerDao(SubmitPickPlace.class, submitPickPlaceDao);
        registerDao(User.class, userDao);
        registerDao(WmReviewItemDto.class, wmReviewItemDtoDao);
        registerDao(ContainerDto.class, containerDtoDao);
        registerDao(ContainerItemDto.class, containerItemDtoDao);
        registerDao(GetPickTaskResponse.class, getPickTaskResponseDao);
        registerDao(InnertransItem.class, innertransItemDao);
        registerDao(InnertransItemConfigData.class, innertransItemConfigDataDao);
        registerDao(PickDistributeDetail.class, pickDistributeDetailDao);
        registerDao(PickDistributeInfo.class, pickDistributeInfoDao);
        registerDao(PickItemDto.class, pickItemDtoDao);
        registerDao(PickPlace.class, pickPlaceDao);
        registerDao(WmBoxItem.class, wmBoxItemDao);
        registerDao(TagActionDto1.class, tagActionDto1Dao);
        registerDao(GreenTagConfigDto.class, greenTagConfigDtoDao);
    }
    
    /**
     * Drops every cached entity from all nineteen identity scopes, so the next load of any key
     * reads a fresh object from the database; stored rows are not changed. Objects callers already
     * hold stay as they are but are no longer the cached instance, so a later load of the same key
     * returns a different object. With IdentityScopeType.None there is no scope, and each call
     * here does nothing.
     */
    public void clear() {
        cantAssignPlaceDaoConfig.clearIdentityScope();
        factoryDaoConfig.clearIdentityScope();
        menuDaoConfig.clearIdentityScope();
        pallentBoxDaoConfig.clearIdentityScope();
        submitPickPlaceDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
        wmReviewItemDtoDaoConfig.clearIdentityScope();
        containerDtoDaoConfig.clearIdentityScope();
        containerItemDtoDaoConfig.clearIdentityScope();
        getPickTaskResponseDaoConfig.clearIdentityScope();
        innertransItemDaoConfig.clearIdentityScope();
        innertransItemConfigDataDaoConfig.clearIdentityScope();
        pickDistributeDetailDaoConfig.clearIdentityScope();
        pickDistributeInfoDaoConfig.clearIdentityScope();
        pickItemDtoDaoConfig.clearIdentityScope();
        pickPlaceDaoConfig.clearIdentityScope();
        wmBoxItemDaoConfig.clearIdentityScope();
        tagActionDto1DaoConfig.clearIdentityScope();
        greenTagConfigDtoDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the single DAO created in the constructor; a DAO built elsewhere on its
     * own config would not share this session's cache or registration.
     */
    public CantAssignPlaceDao getCantAssignPlaceDao() {
        return cantAssignPlaceDao;
    }

    public FactoryDao getFactoryDao() {
        return factoryDao;
    }

    public MenuDao getMenuDao() {
        return menuDao;
    }

    public PallentBoxDao getPallentBoxDao() {
        return pallentBoxDao;
    }

    public SubmitPickPlaceDao getSubmitPickPlaceDao() {
        return submitPickPlaceDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public WmReviewItemDtoDao getWmReviewItemDtoDao() {
        return wmReviewItemDtoDao;
    }

    public ContainerDtoDao getContainerDtoDao() {
        return containerDtoDao;
    }

    public ContainerItemDtoDao getContainerItemDtoDao() {
        return containerItemDtoDao;
    }

    /**
     * Returns the DAO for GetPickTaskResponse entities; like the others it is never null once the
     * constructor has returned.
     */
    public GetPickTaskResponseDao getGetPickTaskResponseDao() {
        return getPickTaskResponseDao;
    }

    public InnertransItemDao getInnertransItemDao() {
        return innertransItemDao;
    }

    public InnertransItemConfigDataDao getInnertransItemConfigDataDao() {
        return innertransItemConfigDataDao;
    }

    public PickDistributeDetailDao getPickDistributeDetailDao() {
        return pickDistributeDetailDao;
    }

    public PickDistributeInfoDao getPickDistributeInfoDao() {
        return pickDistributeInfoDao;
    }

    public PickItemDtoDao getPickItemDtoDao() {
        return pickItemDtoDao;
    }

    /**
     * PickPlace and SubmitPickPlace are separate tables with separate DAOs and caches, so clearing
     * or loading one does not affect the other.
     */
    public PickPlaceDao getPickPlaceDao() {
        return pickPlaceDao;
    }

    public WmBoxItemDao getWmBoxItemDao() {
        return wmBoxItemDao;
    }

    public TagActionDto1Dao getTagActionDto1Dao() {
        return tagActionDto1Dao;
    }

    /**
     * Last of the nineteen getters. Adding a table means adding its config field, clone-and-scope
     * block, DAO construction, registerDao call, clearIdentityScope call and getter here together.
     */
    public GreenTagConfigDtoDao getGreenTagConfigDtoDao() {
        return greenTagConfigDtoDao;
    }
}
