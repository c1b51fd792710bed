package app.callback;

// 各类广告加载监听的公共父接口
public interface AdListener {
}
