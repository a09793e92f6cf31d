/*
 * Keeps a single socket manager that takes a connected socket and builds two tasks: a j over its
 * input stream and an l over its output stream. Both are registered with com.igexin.a.a.b.c.c(),
 * share the current b callback, and share a fresh d per connection. Work arrives by two routes.
 * Plain tasks go into queue c_3 under lock a_3 with signalAll on b. Timed tasks are kept sorted in
 * list d under monitor m, with one alarm armed at a time. When the alarm fires, a(String) either
 * expires a due task or rearms the alarm. Disconnect, reconnect and state changes are posted as
 * messages to the i instance n.
 */
package com.igexin.a.a.b.a.a;

import android.os.Message;

import com.igexin.a.a.c.a;

import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class d {
    private static d l = null;
    /**
     * Shared monitor guarding list d in b(k), k() and a(String).
     */
    private static final Object m = new Object();
    j h;
    l i;
    private Socket g;
    c j;
    private com.igexin.a.a.b.b e_3;
    private com.igexin.a.a.b.d f;
    /**
     * Set by g(), after which g() does nothing. None of the code here clears it.
     */
    boolean k;
    /**
     * Alarm delay in ms. b(k) sets it from the first sorted task's y seconds, and a(String) can
     * lower it to a smaller remaining time.
     */
    private long o;
    private final Comparator p = new h(this);
    public Lock a_3 = new ReentrantLock();
    public Condition b;
    public ConcurrentLinkedQueue c_3 = new ConcurrentLinkedQueue();
    public List d;

    i n;

    public static synchronized d a() {
        if (l == null) {
            l = new d();
        }
        return l;
    }

    private d() {
        // The condition belongs to a_3, so a(k) must hold a_3 when it calls signalAll.
        this.b = this.a_3.newCondition();
        this.d = new ArrayList();
        this.n = new i(this);

    }

    /**
     * Static entry points that forward to the private b(k) and a(Socket).
     */
    static void access$5800(d manager, k task) {
        manager.b(task);
    }

    static void access$6600(d manager, Socket socket) {
        manager.a(socket);
    }

    private void a(Socket socket) {
        try {
            // A j reporting g() true stops the new socket from being adopted. A null j throws,
            // which is caught below and posts message 4.
            if (this.j.g()) {
                return;
            }

            this.g = socket;
            this.f = new com.igexin.a.a.b.d();
            this.b(socket);
            this.c(socket);
            return;
        } catch (Exception ex) {
            a.b("2.8SocketManager|" + ex.toString());
            // Any failure, including IOException from the stream getters, is logged and ends in
            // b(), which posts message 4.
            this.b();
        }

    }

    // Timed tasks are kept sorted; the alarm is set when the first one is added.
    private void b(k task) {
        // Only a task with positive y and non-null D is timed. Every other task gets o() at once.
        if (task.y > 0 && task.D != null) {
            long now = System.currentTimeMillis();
            task.b(now);
            Object monitor = m;
            synchronized (monitor) {
                this.d.add(task);
                Collections.sort(this.d, this.p);
                // Example: if the first task after sorting has y = 30, o = 30000 and the alarm is
                // set for now + 30000 + e.v.
                this.o = TimeUnit.SECONDS.toMillis(((k) this.d.get(0)).y);
                // The alarm is armed only when this add made the list size 1. Later adds rely on
                // the existing alarm, which a(String) rearms.
                if (this.o > 0 && this.d.size() == 1) {
                    a.b("SocketManager|add : " + task.toString() + " --- " + task.c.getClass().getSimpleName() + " set alarm delay = " + (this.o + com.igexin.a.a.d.e.v));
                    com.igexin.a.a.b.c.c().b(this.o + now + com.igexin.a.a.d.e.v);
                }

                return;
            }
        }

        task.o();
    }

    private void b(Socket socket) throws IOException {
        this.h = new j(new m(socket.getInputStream()), this.e_3, this.f);
        this.h.a(new f(this));
        com.igexin.a.a.b.c.c().a(this.h, true);
    }

    private void c(Socket socket) throws IOException {
        this.i = new l(new n(socket.getOutputStream()), this.e_3, this.f);
        this.i.a(new g(this));
        com.igexin.a.a.b.c.c().a(this.i, true);
    }

    final void e() {
        a.b("SocketManager | tcp is disconnect, wake up, reconnect tcp");
        this.j = new c(new e(this));
        com.igexin.a.a.b.c.c().a(this.j, true);
    }

    /**
     * Calls h() on each existing task and a() on their callback fields, then closes the socket.
     * Each step swallows its own exception so the later steps still run. The references are kept;
     * h() below drops them.
     */
    final void f() {
        if (this.j != null) {
            this.j.h();
        }

        if (this.i != null) {
            this.i.h();
            try {
                if (this.i.j != null) {
                    this.i.j.a();
                }
            } catch (Exception ex) {
            }

        }

        if (this.h != null) {
            this.h.h();
            try {
                if (this.h.i != null) {
                    this.h.i.a();
                }
            } catch (Exception ex) {
            }

        }

        if (this.g != null) {
            try {
                if (!this.g.isClosed()) {
                    this.g.close();
                }
            } catch (Exception ex) {
            }

        }
    }

    final void g() {
        if (!this.k) {
            this.k = true;
            // The references are dropped before notifying com.igexin.push.core.a.e, so a second
            // g() call can't repeat this.
            this.h();
            com.igexin.push.core.a.e.a().b(false);
        }
    }

    private void h() {
        if (this.i != null) {
            // The cross-links are cleared before the references are dropped.
            this.i.j = null;
            this.i = null;
        }
        if (this.h != null) {
            this.h.i = null;
            this.h = null;
        }
        this.j = null;
        this.g = null;
        this.f = null;
    }

    /**
     * True when each of j, h and i is either null or has e set. Example: j null, h.e true and i.e
     * false gives false.
     */
    final boolean i() {
        return (this.j == null
                || this.j.e)
                && (this.h == null || this.h.e)
                && (this.i == null || this.i.e);

    }

    final boolean j() {
        return this.g != null && !this.g.isClosed();
    }

    /**
     * Cancels the alarm, then calls o() on every timed task before clearing the list under m. The
     * pending queue is then drained through the static instance l without taking a_3.
     */
    final void k() {
        com.igexin.a.a.b.c.c().f();
        a.b("SocketManager|cancel alrm +++");
        Object monitor = m;
        synchronized (monitor) {
            if (!this.d.isEmpty()) {
                Iterator iterator = this.d.iterator();
                while (iterator.hasNext()) {
                    Object task = iterator.next();
                    ((k) task).o();
                }
                this.d.clear();
            }
        }

        if (!l.c_3.isEmpty()) {
            Iterator iterator = l.c_3.iterator();
            while (iterator.hasNext()) {
                Object task = iterator.next();
                ((k) task).o();
            }

            l.c_3.clear();
        }
    }


    public void a(k task) {
        try {
            this.a_3.lock();

            // signalAll wakes every thread waiting on b. unlock in finally releases the lock even
            // when offering fails.
            this.c_3.offer(task);
            this.b.signalAll();
        } catch (Exception ex) {
            a.b("SocketManager|add socket task : " + ex.toString());
        } finally {
            try {
                this.a_3.unlock();
            } catch (Exception ex) {
            }

        }
    }

    public void a(com.igexin.a.a.b.b callback) {
        // Stored for future tasks, which receive it through their constructors, and pushed to any
        // live tasks right away.
        this.e_3 = callback;
        if (this.h != null) {
            this.h.j = callback;
        }

        if (this.i != null) {
            this.i.i = callback;
        }
    }

    // Handles an alarm: expires a due timed task or reschedules the alarm for the rest.
    public void a(String className) {
        long now = System.currentTimeMillis();
        Object monitor = m;
        synchronized (monitor) {
            a.b("2.8SocketManager|class : " + className + " arrive---");
            Iterator iterator = this.d.iterator();

            boolean timedOut = false;

            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                Object task = iterator.next();
                // A task for which D.a is false stays, and the smallest remaining time wins.
                // Example: o = 30000 and remaining = 12000 give o = 12000. o is not reset first,
                // so it can only shrink unless it is negative.
                if (!((k) task).D.a(now, (k) task)) {
                    long remaining = ((k) task).D.b(now, (k) task);
                    if (this.o < 0 || this.o > remaining) {
                        this.o = remaining;
                        continue;
                    }
                    continue;

                } else {
                    ((k) task).o();
                    ((k) task).D.a((k) task);
                    // Only the first due task is expired per alarm, then the scan stops.
                    timedOut = true;
                    iterator.remove();
                    break;
                }
            }

            // Any armed alarm is cancelled here. It is rearmed only on the non-timeout path below.
            com.igexin.a.a.b.c.c().f();
            if (timedOut) {
                a.b("2.8SocketManager|remove timer task, time out");
                this.d();
            } else {
                // With nothing due, the head task is still taken off the list: o() is called on it
                // and it is passed to c.c().a(k).
                if (this.d.size() > 0) {
                    Object first = this.d.get(0);
                    ((k) first).o();
                    com.igexin.a.a.b.c.c().a((k) first);
                    this.d.remove(first);
                    a.b("2.8SocketManager|remove : " + ((k) first).toString() + " -- " + ((k) first).c.getClass().getSimpleName());
                }

                int size = this.d.size();
                a.b("2.8SocketManagerremove timer task, timerTask size = " + size);
                // Rearmed only if tasks remain and o is positive. Otherwise no alarm is left.
                if (size > 0 && this.o > 0) {
                    a.b("SocketManager|time task list not empty, set alarm delay = " + this.o);
                    com.igexin.a.a.b.c.c().b(this.o + now + com.igexin.a.a.d.e.v);
                }
            }

        }

    }

    public synchronized void a(boolean flag) {
        Message message = Message.obtain();
        message.obj = Boolean.valueOf(flag);
        // The flag travels as a Boolean in obj with what = 5.
        message.what = 5;
        this.n.sendMessage(message);
    }

    public synchronized void b() {
        this.n.sendEmptyMessage(4);
    }

    public void c() {
        this.n.sendEmptyMessage(0);
    }

    /**
     * Sends the same message 4 as b(), with a log line for the alarm timeout.
     */
    public synchronized void d() {
        a.b("SocketManager|alarm timeout, disconnect tcp #########");
        this.n.sendEmptyMessage(4);
    }
}
