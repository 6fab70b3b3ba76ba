package com.example.zhangliangbao;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import server.FundServer;

/** A test class that drives the app against the stand-in server: started before its tests, stopped after. */
public abstract class ServerTestCase {

    protected static FundServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFlow.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }
}
