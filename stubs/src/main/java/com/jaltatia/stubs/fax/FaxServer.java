package com.jaltatia.stubs.fax;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the fax server's SOAP web service, which can't be had here. It listens on
 * 127.0.0.1 at the given port and answers the document/literal operation SendFax: SendFaxResult
 * is true when the number is not empty and the named fax file exists. It sends nothing; it prints
 * each fax it accepts.
 * <p>
 * Run: java -cp stubs/target/classes com.jaltatia.stubs.fax.FaxServer PORT
 */
public class FaxServer {

	private static final String NAMESPACE = "http://tempuri.org/";

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", FaxServer::sendFax);
		server.start();
		return server;
	}

	private static void sendFax(HttpExchange exchange) throws IOException {
		int status = 200;
		String body;
		try (InputStream in = exchange.getRequestBody()) {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Document request = factory.newDocumentBuilder().parse(in);
			String number = text(request, "number");
			String faxFile = text(request, "faxfile");
			boolean accepted = !number.isEmpty() && !faxFile.isEmpty() && new File(faxFile).isFile();
			if (accepted) {
				System.out.println("Fax accepted: " + faxFile + " to " + number);
			}
			body = "<SendFaxResponse xmlns=\"" + NAMESPACE + "\"><SendFaxResult>" + accepted
					+ "</SendFaxResult></SendFaxResponse>";
		} catch (Exception e) {
			status = 500;
			body = "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>" + e.getMessage()
					+ "</faultstring></soap:Fault>";
		}
		byte[] response = ("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>" + body
				+ "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(status, response.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(response);
		}
	}

	private static String text(Document request, String element) {
		NodeList nodes = request.getElementsByTagNameNS(NAMESPACE, element);
		return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent().trim();
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]));
		System.out.println("Fax server stand-in listening on http://127.0.0.1:" + server.getAddress().getPort() + "/Fax.asmx");
	}
}
