package com.obvavex.base;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final boolean isRelease = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.obvavex.base";
  public static final String BUILD_TYPE = "debug";
  public static final String hosts = "[{\"configHost\":\"https://application-manage-configtest.alpha-svc.example\",\"miniHost\":\"https://minitest.alpha-svc.example\",\"bladeHost\":\"https://bladetest.alpha-svc.example\",\"reportHost\":\"https://reporttest.alpha-svc.example\",\"apiHost\":\"https://cdptest.alpha-svc.example\",\"name\":\"测试环境\",\"webHost\":\"https://htest.alpha-svc.example\",\"wealHost\":\"https://wealthtest.alpha-svc.example\",\"userHost\":\"https://usertest.alpha-svc.example\"},{\"configHost\":\"https://application-manage-configtest2.alpha-svc.example\",\"miniHost\":\"https://minitest2.alpha-svc.example\",\"bladeHost\":\"https://bladetest2.alpha-svc.example\",\"reportHost\":\"https://reporttest.alpha-svc.example\",\"apiHost\":\"https://cdptest2.alpha-svc.example\",\"name\":\"测试环境2\",\"webHost\":\"https://htest2.alpha-svc.example\",\"wealHost\":\"https://wealthtest2.alpha-svc.example\",\"userHost\":\"https://usertest2.alpha-svc.example\"},{\"configHost\":\"https://application-manage-config.qa.alpha-svc.example\",\"miniHost\":\"https://mini.qa.alpha-svc.example\",\"bladeHost\":\"https://blade.qa.alpha-svc.example\",\"reportHost\":\"https://report.alpha-svc.example\",\"apiHost\":\"https://cdp.qa.alpha-svc.example\",\"name\":\"预发环境qa\",\"webHost\":\"https://h.qa.alpha-svc.example\",\"wealHost\":\"https://wealth.qa.alpha-svc.example\",\"userHost\":\"https://user.qa.alpha-svc.example\"},{\"configHost\":\"https://application-manage-config-app.beta-svc.example\",\"miniHost\":\"https://mini-app.beta-svc.example\",\"bladeHost\":\"https://blade-app.beta-svc.example\",\"reportHost\":\"https://report-app.beta-svc.example\",\"apiHost\":\"https://cdp-app.beta-svc.example\",\"name\":\"正式环境\",\"webHost\":\"https://h-app.beta-svc.example\",\"wealHost\":\"https://wealth-app.beta-svc.example\",\"userHost\":\"https://user-app.beta-svc.example\"}]";
  public static final String configHost = "https://application-manage-configtest.alpha-svc.example";
  public static final String miniHost = "https://minitest.alpha-svc.example";
  public static final String bladeHost = "https://bladetest.alpha-svc.example";
  public static final String reportHost = "https://reporttest.alpha-svc.example";
  public static final String apiHost = "https://cdptest.alpha-svc.example";
  public static final String webHost = "https://htest.alpha-svc.example";
  public static final String wealHost = "https://wealthtest.alpha-svc.example";
  public static final String userHost = "https://usertest.alpha-svc.example";
  public static final int versionType = 0;
  public static final String versionName = "1.9.3.test";
  public static final int versionCode = 2024032000;
}
