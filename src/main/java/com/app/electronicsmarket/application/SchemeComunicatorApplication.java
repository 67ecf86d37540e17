/*
 * Sets up the ActiveAndroid SQLite store once per process, when Android creates the application
 * object before any other component runs. Every model query in the app depends on this setup
 * having already run.
 */
package com.app.electronicsmarket.application;

import android.app.Application;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Configuration;
import com.app.electronicsmarket.datamodel.CEFProductData;
import com.app.electronicsmarket.datamodel.DealerCateData;
import com.app.electronicsmarket.datamodel.MobileProductData;
import com.app.electronicsmarket.datamodel.SchemeHeaderData;
import com.app.electronicsmarket.datamodel.StudentData;
import com.app.electronicsmarket.datamodel.SubCateData;
import com.app.electronicsmarket.datamodel.TargetAcchievmentData;
import com.app.electronicsmarket.datamodel.UserDetail;

public class SchemeComunicatorApplication  extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Because the model classes are named one by one, ActiveAndroid builds table info only for
        // these eight. A new Model subclass must be added to this list before it can be saved or
        // queried.
        Configuration configuration=new Configuration.Builder(this).setDatabaseName("SchemeComunicator.db")
                .addModelClass(UserDetail.class)
                .addModelClass(DealerCateData.class)
                .addModelClass(StudentData.class)
                .addModelClass(TargetAcchievmentData.class)
                .addModelClass(MobileProductData.class)
                .addModelClass(SchemeHeaderData.class)
                .addModelClass(CEFProductData.class)
                .addModelClass(SubCateData.class)
                .create();
        ActiveAndroid.initialize(configuration);
    }
}
