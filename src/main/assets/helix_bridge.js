// The page's side of the helix bridge (com.zaldevel.jsbridge.BridgeWebView): window.HelixBridge.callHandler(name,
// data, callback) calls a Java handler, registerHandler(name, fn(data, reply)) takes Java's calls. Each message goes
// to Java as a navigation to helix://message/<JSON>; Java answers through _handleMessageFromJava.
(function () {
    if (window.HelixBridge) {
        return;
    }
    var handlers = {}, callbacks = {}, nextId = 0;
    function send(message) {
        var frame = document.createElement('iframe');
        frame.style.display = 'none';
        frame.src = 'helix://message/' + encodeURIComponent(JSON.stringify(message));
        document.documentElement.appendChild(frame);
        setTimeout(function () { frame.parentNode.removeChild(frame); }, 0);
    }
    window.HelixBridge = {
        callHandler: function (name, data, callback) {
            var message = {handlerName: name, data: typeof data === 'string' ? data : JSON.stringify(data || {})};
            if (callback) {
                message.callbackId = 'js_cb_' + (++nextId);
                callbacks[message.callbackId] = callback;
            }
            send(message);
        },
        registerHandler: function (name, handler) {
            handlers[name] = handler;
        },
        _handleMessageFromJava: function (json) {
            var message = JSON.parse(json);
            if (message.responseId) {
                var callback = callbacks[message.responseId];
                delete callbacks[message.responseId];
                if (callback) {
                    callback(message.responseData);
                }
                return;
            }
            var reply = function (data) {
                if (message.callbackId) {
                    send({responseId: message.callbackId, responseData: data});
                }
            };
            var handler = handlers[message.handlerName];
            if (handler) {
                handler(message.data, reply);
            } else {
                reply(JSON.stringify({handler_exception: message.handlerName}));
            }
        }
    };
    document.dispatchEvent(new Event('HelixBridgeReady'));
})();
