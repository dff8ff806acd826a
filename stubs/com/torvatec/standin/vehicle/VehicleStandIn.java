// Stand-in for the vehicle (a device) and its ECUs; test equipment, no part of the product.
package com.torvatec.standin.vehicle;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * A stand-in vehicle on this machine's loopback: listens on 127.0.0.1 (the given port, or any free
 * port for 0), reads HSFZ diagnostic frames from each tester connection and answers each request
 * from the vehicle's state (see {@link StandInVehicle}, {@link JobLibrary}).
 *
 * <p>Start: {@code java -cp <classpath> com.torvatec.standin.vehicle.VehicleStandIn <description.json> [port] [--discovery]};
 * it prints "vehicle stand-in listening on 127.0.0.1:&lt;port&gt;". With --discovery it also answers the
 * vehicle finder's identification requests on 127.0.0.1:6811 (the finder then reports the vehicle
 * at port 6801, so start it on that port then).
 */
public class VehicleStandIn implements Closeable {

    /** No response from the ECU (the MCD response timeout). */
    static final long ERROR_NO_RESPONSE = 0xE511;

    /** The job is not in the job library. */
    static final long ERROR_UNKNOWN_JOB = 0x0104;

    private final StandInVehicle mVehicle;

    private final JobLibrary mJobs = new JobLibrary();

    private final ServerSocket mServer;

    private final List<Socket> mClients = new ArrayList<>();

    private final Thread mAcceptor;

    private DiscoveryResponder mDiscovery;

    public VehicleStandIn(StandInVehicle pVehicle, int pPort) throws IOException {
        mVehicle = pVehicle;
        mServer = new ServerSocket(pPort, 50, InetAddress.getByName("127.0.0.1"));
        mAcceptor = new Thread(this::accept, "vehicle-stand-in-" + getPort());
        mAcceptor.setDaemon(true);
        mAcceptor.start();
    }

    public int getPort() {
        return mServer.getLocalPort();
    }

    public StandInVehicle getVehicle() {
        return mVehicle;
    }

    /**
     * Also answers vehicle identification requests on 127.0.0.1 at the port (6811 for the finder).
     *
     * @return the port it answers on
     */
    public synchronized int startDiscovery(int pPort) throws IOException {
        if (mDiscovery == null) {
            mDiscovery = new DiscoveryResponder(mVehicle, pPort);
        }
        return mDiscovery.getPort();
    }

    private void accept() {
        while (!mServer.isClosed()) {
            try {
                Socket client = mServer.accept();
                synchronized (mClients) {
                    mClients.add(client);
                }
                Thread worker = new Thread(() -> serve(client), "vehicle-stand-in-client");
                worker.setDaemon(true);
                worker.start();
            } catch (IOException e) {
                if (!mServer.isClosed()) {
                    System.err.println("vehicle stand-in: accept failed: " + e);
                }
            }
        }
    }

    private void serve(Socket pClient) {
        try (Socket client = pClient) {
            InputStream in = new BufferedInputStream(client.getInputStream());
            OutputStream out = new BufferedOutputStream(client.getOutputStream());
            int[] addresses = new int[2];
            while (true) {
                WireMessage request = WireMessage.read(in, addresses);
                WireMessage answer = answer(request, addresses[1]);
                answer.write(out, addresses[1], addresses[0]);
            }
        } catch (IOException e) {
            // the tester closed the connection
        } finally {
            synchronized (mClients) {
                mClients.remove(pClient);
            }
        }
    }

    /**
     * Computes the answer to one request for the ECU at the target address.
     */
    WireMessage answer(WireMessage pRequest, int pTarget) {
        WireMessage answer = new WireMessage();
        answer.op = pRequest.op;
        answer.link = pRequest.link;
        answer.job = pRequest.job;
        if ("open".equals(pRequest.op)) {
            answer.positive = Boolean.TRUE;
            answer.params.add(WireParam.text("VIN", mVehicle.getVin()));
            StandInEcu ecu = findEcu(pRequest.link);
            if (ecu != null) {
                answer.params.add(WireParam.integer("DIAG_ADDRESS", ecu.mAddress));
            }
            return answer;
        }
        if ("comparams".equals(pRequest.op)) {
            StandInEcu ecu = findEcu(pRequest.link);
            if (ecu == null) {
                return error(answer, ERROR_NO_RESPONSE, "the vehicle has no ECU for link " + pRequest.link);
            }
            answer.positive = Boolean.TRUE;
            answer.params = ecu.getComParams();
            return answer;
        }
        List<WireParam> description = mJobs.describe(pRequest.job);
        if (description == null) {
            return error(answer, ERROR_UNKNOWN_JOB, "job " + pRequest.job + " is not in the job library");
        }
        if ("describe".equals(pRequest.op)) {
            answer.positive = Boolean.TRUE;
            answer.params = description;
            return answer;
        }
        StandInEcu ecu = null;
        if (!mJobs.isFunctional(pRequest.job)) {
            ecu = pTarget == WireMessage.FUNCTIONAL ? null : mVehicle.getEcu(pTarget);
            if (ecu == null || !ecu.mAnswers) {
                return error(answer, ERROR_NO_RESPONSE, "no response from ECU 0x" + Integer.toHexString(pTarget));
            }
        }
        try {
            answer.params = new ArrayList<>(mJobs.run(pRequest.job, mVehicle, ecu, pRequest));
            answer.positive = Boolean.TRUE;
        } catch (JobLibrary.Negative e) {
            answer.positive = Boolean.FALSE;
            answer.params = new ArrayList<>();
            answer.params.add(WireParam.text("ERROR_CODE", "0x" + Integer.toHexString(e.mCode).toUpperCase()));
            answer.params.add(WireParam.text("ERROR_DESC", e.getMessage()));
            answer.params.add(WireParam.text("ERROR_SEVERITY", "ERROR"));
            answer.params.add(WireParam.text("RC", "NRC_0x" + Integer.toHexString(e.mCode).toUpperCase()));
        } catch (RuntimeException e) {
            return error(answer, ERROR_NO_RESPONSE, "ECU failed: " + e);
        }
        return answer;
    }

    /**
     * @return the ECU a link named "&lt;base variant&gt;_&lt;hex address&gt;_&lt;bus&gt;" stands for, or null
     */
    private StandInEcu findEcu(String pLinkName) {
        if (pLinkName == null) {
            return null;
        }
        for (StandInEcu ecu : mVehicle.getEcus()) {
            String prefix = ecu.mBaseVariant + "_" + String.format("%02X", ecu.mAddress) + "_";
            if (pLinkName.toUpperCase().startsWith(prefix.toUpperCase())) {
                return ecu;
            }
        }
        return null;
    }

    private static WireMessage error(WireMessage pAnswer, long pCode, String pText) {
        pAnswer.errorCode = Long.valueOf(pCode);
        pAnswer.errorText = pText;
        return pAnswer;
    }

    @Override
    public void close() throws IOException {
        synchronized (this) {
            if (mDiscovery != null) {
                mDiscovery.close();
            }
        }
        mServer.close();
        synchronized (mClients) {
            for (Socket client : mClients) {
                client.close();
            }
            mClients.clear();
        }
    }

    /**
     * @param pArgs the vehicle description file, optionally the port (default 0: any free port) and
     *     --discovery
     */
    public static void main(String[] pArgs) throws Exception {
        List<String> args = new ArrayList<>(List.of(pArgs));
        boolean discovery = args.remove("--discovery");
        if (args.isEmpty()) {
            System.err.println("usage: VehicleStandIn <vehicle-description.json> [port] [--discovery]");
            System.exit(2);
        }
        int port = args.size() > 1 ? Integer.parseInt(args.get(1)) : 0;
        VehicleStandIn standIn = new VehicleStandIn(StandInVehicle.load(Paths.get(args.get(0))), port);
        if (discovery) {
            System.out.println("vehicle stand-in answers identification on 127.0.0.1:" + standIn.startDiscovery(DiscoveryResponder.DEFAULT_PORT));
        }
        System.out.println("vehicle stand-in listening on 127.0.0.1:" + standIn.getPort());
        System.out.flush();
        Thread.currentThread().join();
    }
}
