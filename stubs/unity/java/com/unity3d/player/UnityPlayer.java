/*
 * Stand-in for the Unity engine's UnityPlayer: the engine would hand each message to a script of
 * the game object; here each message is printed on one line, for the game runner and the tests.
 */
package com.unity3d.player;

public class UnityPlayer {

    public static void UnitySendMessage(String gameObject, String method, String message) {
        System.out.println("UnitySendMessage " + gameObject + "." + method + " " + message);
    }
}
