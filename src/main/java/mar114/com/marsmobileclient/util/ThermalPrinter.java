/*
 * Sends receipt text and command bytes to a printer over an OutputStream, encoding text as GBK
 * through an OutputStreamWriter. printVoucher builds a printer on a Bluetooth socket's stream,
 * which also sends the init sequence, then prints a centred title line followed by left-aligned
 * lines.
 */
package mar114.com.marsmobileclient.util;

import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

import mar114.com.marsmobileclient.model.network.entity.mars.res.MessageUseVoucher;

public class ThermalPrinter {
    public static final byte[] ESC_BOLD_ON = {0x1B, 0x45, 0x01}; // 打开加粗
    public static final byte[] ESC_BOLD_OFF = {0x1B, 0x45, 0x00}; // 关闭加粗
    public static final byte[] GS_DOUBLE_ON = {0x1D, 0x21, 0x11}; // 打开双倍宽度和高度
    public static final byte[] GS_DOUBLE_OFF = {0x1D, 0x21, 0x00}; // 关闭双倍宽度和高度

    private OutputStreamWriter writer = null;

    private OutputStream outputStream = null;

    public ThermalPrinter(OutputStream out, String encoding) throws IOException {
        writer = new OutputStreamWriter(out, encoding);
        outputStream = out;
        initPrinter();
    }

    /**
     * contents.get(0) is the heading; later entries print as "title:value", except titles starting
     * with the signature label, which print alone. An empty list throws from get(0); an
     * IOException ends the receipt where it stopped and is not passed on.
     */
    public static void printVoucher(BluetoothSocket socket, ArrayList<MessageUseVoucher.Data.PrintContent> contents) {
        try {
            ThermalPrinter printer = new ThermalPrinter(socket.getOutputStream(), "GBK");
            printer.setAlignment(1);
            printer.printText(contents.get(0).title);
            printer.newLine();
            printer.setAlignment(0);
            printer.newLine();
            for (int i = 1; i < contents.size(); i++) {
                if (contents.get(i).title.startsWith("用户签名")) {
                    printer.printText(contents.get(i).title);
                } else {
                    printer.printText(contents.get(i).title + ":" + contents.get(i).value);
                }
                printer.newLine();
            }
            printer.feedLines(4);
        } catch (IOException e) {
        }
    }

    /**
     * 初始化打印机。
     *
     * @throws IOException
     */
    public void initPrinter() throws IOException {
        writer.write(27);
        writer.write(64);
        writer.flush();
    }

    /**
     * 进纸
     *
     * @param lines 进纸行数
     * @throws IOException
     */
    public void feedLines(int lines) throws IOException {
        // Zero or negative lines writes nothing but still flushes.
        for (int i = 0; i < lines; i++) {
            writer.write("\n");
        }
        writer.flush();
    }

    /**
     * 打印文字
     *
     * @param text 文字内容
     * @throws IOException
     */
    public void printText(String text) throws IOException {
        writer.write(text);
        writer.flush();
    }

    /**
     * 换行。
     *
     * @throws IOException
     */
    public void newLine() throws IOException {
        feedLines(1);
    }

    /**
     * 设置对齐方式 0 = 左对齐，1 = 居中，2 = 右对齐
     *
     * @param align 对齐方式
     * @throws IOException
     */
    public void setAlignment(int align) throws IOException {
        // No flush here: the bytes wait in the writer and go out with the next printText or
        // feedLines, ahead of that text. write(int) sends one character, one byte in GBK for these
        // small values.
        writer.write(27);
        writer.write(97);
        writer.write(align);
    }
}
