// Stand-in for MVPArms (JessYan): hands out the Retrofit service interfaces the Models call.
package com.jess.arms.integration;

import android.content.Context;

public interface IRepositoryManager {
    <T> T obtainRetrofitService(Class<T> service);

    Context getContext();
}
