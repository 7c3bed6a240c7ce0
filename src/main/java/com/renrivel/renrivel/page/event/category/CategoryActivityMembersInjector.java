/*
 * Assigns each of CategoryActivity's four public dependency fields from a supplied value. Each
 * static method sets exactly one field and none checks for null. If one of them is never called,
 * the matching activity getter throws when used.
 */
package com.renrivel.renrivel.page.event.category;

import com.renrivel.renrivel.context.UserSession;
import com.renrivel.renrivel.api.ApiClient;
import com.renrivel.renrivel.box.cache.BoxRepository;
import com.renrivel.renrivel.data.robot.RobotRepository;

public final class CategoryActivityMembersInjector {

    public static void injectUserContext(CategoryActivity instance, UserSession userContext) {
        instance.userContext = userContext;
    }

    public static void injectHttpDataSource(CategoryActivity instance, ApiClient httpDataSource) {
        instance.httpDataSource = httpDataSource;
    }

    public static void injectBoxRepository(CategoryActivity instance, BoxRepository boxRepository) {
        instance.boxRepository = boxRepository;
    }

    public static void injectRobotRepository(CategoryActivity instance, RobotRepository robotRepository) {
        instance.robotRepository = robotRepository;
    }
}
