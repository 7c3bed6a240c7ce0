/*
 * Dagger factory that builds RobotDetailViewModel from four providers. get() asks each provider
 * for a value on every call and passes the values, in constructor order, to newInstance, so each
 * call creates a new view model. create and newInstance are static entry points for code that
 * already holds providers or plain dependencies.
 */
package com.renrivel.renrivel.page.robot.detail;

import com.renrivel.renrivel.api.ApiClient;
import com.renrivel.renrivel.camera.data.CameraRepository;
import com.renrivel.renrivel.data.aivr.AivrClient;
import com.renrivel.renrivel.data.robot.RobotRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RobotDetailViewModel_Factory implements Factory<RobotDetailViewModel> {
   private final Provider<CameraRepository> cameraRepositoryProvider;
   private final Provider<RobotRepository> robotRepositoryProvider;
   private final Provider<ApiClient> httpDataSourceProvider;
   /**
    * The fields are declared in a different order from the constructor parameters, but the
    * constructor assigns them by name, so the order does not matter.
    */
   private final Provider<AivrClient> wsServiceProvider;

   public RobotDetailViewModel_Factory(Provider<CameraRepository> cameraRepositoryProvider, Provider<RobotRepository> robotRepositoryProvider, Provider<AivrClient> wsServiceProvider, Provider<ApiClient> httpDataSourceProvider) {
      this.cameraRepositoryProvider = cameraRepositoryProvider;
      this.robotRepositoryProvider = robotRepositoryProvider;
      this.wsServiceProvider = wsServiceProvider;
      this.httpDataSourceProvider = httpDataSourceProvider;
   }

   public static RobotDetailViewModel_Factory create(Provider<CameraRepository> cameraRepositoryProvider, Provider<RobotRepository> robotRepositoryProvider, Provider<AivrClient> wsServiceProvider, Provider<ApiClient> httpDataSourceProvider) {
      return new RobotDetailViewModel_Factory(cameraRepositoryProvider, robotRepositoryProvider, wsServiceProvider, httpDataSourceProvider);
   }

   public static RobotDetailViewModel newInstance(CameraRepository cameraRepository, RobotRepository robotRepository, AivrClient wsService, ApiClient httpDataSource) {
      return new RobotDetailViewModel(cameraRepository, robotRepository, wsService, httpDataSource);
   }

   @Override
   public RobotDetailViewModel get() {
      // The provider order here must match the view model constructor: cameraRepository,
      // robotRepository, wsService, then httpDataSource.
      return newInstance( this.cameraRepositoryProvider.get(), this.robotRepositoryProvider.get(), this.wsServiceProvider.get(), this.httpDataSourceProvider.get());
   }
}
